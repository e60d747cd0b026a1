package com.mireno.tvchannelsguide;

/**
 * Player for "tube" items: the web player under the name the dispatch uses.
 */
public class EmbedPlayerActivity extends FrameStream {
}
