package com.mireno.tvchannelsguide;

/**
 * Player for "youtube" items: the web player under the name the dispatch uses.
 */
public class ActivityVideo extends FrameStream {
}
