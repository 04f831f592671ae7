/*
 * Defines one callback method per choice, and an implementer must handle all three, including
 * cancel.
 */
package com.example.xixin.listener;

/**
 * The choices of the seal action sheet (ActionSheetDialog): seal by fingerprint, scan the seal's QR code, or cancel.
 */
public interface OnSealOptionListener {

    void onCancel();

    void onFingerprintSeal();

    void onScanSeal();
}
