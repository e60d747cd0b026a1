/*
 * A movie item, with all its fields inherited from RawEntity.
 */
package com.mireno.tvchannelsguide.models;

public class ContentEntity extends RawEntity {
}
