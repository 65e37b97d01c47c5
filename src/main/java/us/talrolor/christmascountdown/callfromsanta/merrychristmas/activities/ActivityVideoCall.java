/*
 * Shows the front camera's preview for the call screen. The camera is opened only once the preview
 * surface exists. It is released in onPause or when the preview cannot start, and the end button
 * simply finishes the screen.
 */
package us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R;

public final class ActivityVideoCall extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Package-visible so tests can inspect the open camera; null whenever none is held.
     */
    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        ((SurfaceView) findViewById(R.id.preview)).getHolder().addCallback(this);
        findViewById(R.id.btn_end).setOnClickListener(v -> finish());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first front-facing id in order: with a back camera at 0 and a front one at 1,
        // id 1 opens. With no front camera nothing opens and no preview appears.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera = Camera.open(id);
                try {
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException e) {
                    // no preview: the call goes on with Santa alone
                    release();
                }
                return;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        release();
    }

    /**
     * Nulls the field, so a second call, such as onPause after a failed preview, does nothing.
     */
    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
