/*
 * Serializable base type whose only member is a TAG string.
 */
package com.rennovio.news.base.model;

import java.io.Serializable;

/**
 * <p/>Base Entity<p/>
 */
public class BaseObject implements Serializable {
	public static final String TAG = BaseObject.class.getSimpleName();
}
