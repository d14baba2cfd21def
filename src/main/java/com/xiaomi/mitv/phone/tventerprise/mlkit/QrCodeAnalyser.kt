/*
 * Feeds CameraX analysis frames to an ML Kit barcode scanner limited to QR codes and hands every
 * code found, together with its frame, to the Result callback.
 */
package com.xiaomi.mitv.phone.tventerprise.mlkit

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

/**
 * Decodes QR codes in camera frames with ML Kit and reports each one found to [result].
 */
class QrCodeAnalyser(private val result: Result) : ImageAnalysis.Analyzer {

    interface Result {
        fun onSuccess(barcode: Barcode, imageProxy: ImageProxy)
    }

    /**
     * Built on the first analysed frame and reused for all later ones.
     */
    private val scanner by lazy {
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        )
    }

    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // A frame without an image is closed at once, because CameraX holds back further frames
        // until each one is closed.
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        // onSuccess runs once per code found, so several times or not at all for one frame; the
        // frame is closed when processing finishes, on success or failure, so callers must not
        // keep imageProxy.
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                barcodes.forEach { result.onSuccess(it, imageProxy) }
            }
            .addOnCompleteListener { imageProxy.close() }
    }
}
