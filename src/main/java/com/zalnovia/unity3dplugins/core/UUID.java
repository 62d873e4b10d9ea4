/*
 * Lets Unity request random UUIDs through one shared Fragment. initialize must run first: it
 * creates that instance and registers it, and RequestUUID then replies through the ResponseUUID
 * message.
 */
package com.zalnovia.unity3dplugins.core;

import android.app.Fragment;
import android.os.Bundle;

public class UUID extends Fragment
{
	public static UUID _instance;

	BasePlugin _basePlugin;

	public static void initialize(String gameObjectName)
	{
		// Later calls keep the first game object name.
		if(_instance != null) return;

		_instance = new UUID();
		_instance._basePlugin = new BasePlugin("UUID", gameObjectName);
		_instance._basePlugin.initialize(_instance);
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation.
		setRetainInstance(true);
	}

	public void RequestUUID()
	{
		_basePlugin.sendMassageToUnity("ResponseUUID", java.util.UUID.randomUUID().toString());
	}
}
