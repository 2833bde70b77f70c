/*
 * Serializable, so PlayerActivity.launch can put it in an intent extra.
 */
package com.velbevex.model;

import java.io.Serializable;

/** What PlayerActivity plays. */
public final class Playable implements Serializable
{
    public String title;
    public String url;
}
