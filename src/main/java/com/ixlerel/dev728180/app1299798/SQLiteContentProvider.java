/*
 * Abstract base ContentProvider that holds a per-thread transaction flag.
 */
package com.ixlerel.dev728180.app1299798;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
	private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();
}
