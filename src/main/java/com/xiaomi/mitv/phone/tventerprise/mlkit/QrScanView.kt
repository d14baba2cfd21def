/*
 * Hosts a camera preview with a scan animation and turns camera frames into decoded barcode text
 * for a callback. Register the callback with listenResult, then call bindToLifecycle. Once the
 * preview is laid out, that call builds preview and analysis use cases on the back camera and
 * binds both to the given lifecycle owner. Frames go to QrCodeAnalyser on a shared executor. Each
 * barcode with a non-null raw value is passed to the stored callback.
 */
package com.xiaomi.mitv.phone.tventerprise.mlkit

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.android.common.utils.SerialExecutor
import com.android.lib.uicommon.ViewBindingDelegate
import com.google.mlkit.vision.barcode.Barcode
import com.xiaomi.mitv.phone.tventerprise.databinding.EmQrScanVisionViewBinding

class QrScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: EmQrScanVisionViewBinding by ViewBindingDelegate(EmQrScanVisionViewBinding::class.java, this)

    /**
     * Holds the provider future, created once on first use; get() later blocks until the camera
     * provider is ready.
     */
    private val processCameraProvider by lazy {
        ProcessCameraProvider.getInstance(context)
    }

    /**
     * Stays null until listenResult is called, so results that arrive earlier are dropped.
     */
    private var textResult: ((String) -> Unit)? = null

    fun listenResult(result: (String) -> Unit) {
        textResult = result
    }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) {
        binding.scanAnim.visibility = View.VISIBLE
        binding.preview.apply {
            // Posted so the preview view has its measured width and height, which set the analysis
            // target resolution below.
            post {
                val cameraProvider = processCameraProvider.get()
                val previewUseCase = Preview.Builder().build()
                previewUseCase.setSurfaceProvider(this.surfaceProvider)

                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()

                // When analysis falls behind, older frames are dropped rather than queued.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setTargetResolution(Size(width, height))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()

                imageAnalysis.setAnalyzer(
                    SerialExecutor.THREAD_POOL_EXECUTOR,
                    QrCodeAnalyser(object : QrCodeAnalyser.Result {
                        override fun onSuccess(barcode: Barcode, imageProxy: ImageProxy) {
                            barcode.rawValue?.let {
                                textResult?.invoke(it)
                            }
                        }
                    })
                )

                cameraProvider.bindToLifecycle(
                    lifecycleOwner, cameraSelector, imageAnalysis, previewUseCase
                )
            }
        }
    }

    companion object {
        private const val TAG = "QrScanView"
    }
}
