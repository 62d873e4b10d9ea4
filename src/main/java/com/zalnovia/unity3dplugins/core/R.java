package com.zalnovia.unity3dplugins.core;

public final class R
{
	private R()
	{
	}
}
