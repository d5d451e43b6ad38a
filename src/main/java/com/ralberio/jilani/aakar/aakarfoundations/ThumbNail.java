package com.ralberio.jilani.aakar.aakarfoundations;

/**
 * Made by the list adapters on each bind; it holds nothing yet.
 */
public class ThumbNail {
}
