/*
 * A single-method callback, so a lambda or an anonymous class can receive grid taps.
 */
package com.ixlerel.dev728180.app1299798;

/**
 * Told which gallery position was tapped.
 */
public interface IndexItemClickListener {

    void onItemClick(int position);
}
