/*
 * Empty interface with no methods; DanmakuManager implements it.
 */
package com.example.xixin.DanmuBase;

public interface DanmakuTarget {
}
