/*
 * A channel item, with all its fields inherited from RawEntity.
 */
package com.mireno.tvchannelsguide.models;

public class ChannelEntity extends RawEntity {
}
