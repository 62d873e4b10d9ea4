/*
 * Bridges Android code to Unity by adding or removing a caller's Fragment on Unity's current
 * activity and by forwarding named string messages to one Unity game object.
 */
package com.zalnovia.unity3dplugins.core;

import android.app.Fragment;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class BasePlugin
{
	protected final String TAG;
	protected final String GAME_OBJECT_NAME;

	public BasePlugin(String _tag, String _gameObjectName)
	{
		this.TAG = _tag;
		this.GAME_OBJECT_NAME = _gameObjectName;
	}

	public void initialize(Fragment _fragmentInstance)
	{
		// The Fragment is added under TAG with no container, so it has no view in the layout.
		UnityPlayer.currentActivity.getFragmentManager().beginTransaction().add(_fragmentInstance, TAG).commit();
	}

	public void terminate(Fragment _fragmentInstance)
	{
		UnityPlayer.currentActivity.getFragmentManager().beginTransaction().remove(_fragmentInstance).commit();
	}

	public void sendMassageToUnity(String _methodName, String _message)
	{
		Log.i(TAG, String.format("[%s] %s", _methodName, _message));
		// Unity calls the method named _methodName on the GAME_OBJECT_NAME object, passing
		// _message as its argument.
		UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, _methodName, _message);
	}
}
