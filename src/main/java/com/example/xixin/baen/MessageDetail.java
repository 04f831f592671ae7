/*
 * Empty class with no fields or methods, so it holds nothing.
 */
package com.example.xixin.baen;

public class MessageDetail {}
