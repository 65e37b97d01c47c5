/*
 * Checks how the chat screen starts a call and how the call screen handles the camera. Each test
 * opens a chat first, and assertStarted reads the next activity the chat started. The permission
 * test follows easypermissions: a request with code 123, then a denial that opens the app settings
 * dialog, then a grant that starts the call.
 */
package us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCamera;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaChat;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private static final String[] CAMERA = {"android.permission.CAMERA"};
    private ActivitySantaChat chat;

    @Before
    public void openChat() throws Exception {
        // nothing listens: the chat goes offline
        FirebaseRemoteConfig.getInstance().getHandler.activatedConfigsCache = new ConfigContainer(new JSONObject().put("chatURL", "http://127.0.0.1:9/chat.json"));
        chat = Robolectric.setupActivity(ActivitySantaChat.class);
    }

    private void assertStarted(Class<?> activity) {
        assertEquals(activity.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothButtonsCallWithCamera() {
        shadowOf(chat.getApplication()).grantPermissions(CAMERA);
        // With the camera granted, both buttons go straight to ActivityVideoCall.
        chat.binding.audioButton.performClick();
        assertStarted(ActivityVideoCall.class);
        chat.binding.videoButton.performClick();
        assertStarted(ActivityVideoCall.class);
    }

    @Test
    public void asksForCameraThenSettingsThenCalls() {
        chat.binding.audioButton.performClick();
        assertEquals(123, shadowOf(chat).getLastRequestedPermission().requestCode);
        // A denied result after the request leads to the settings screen, not a call.
        chat.onRequestPermissionsResult(123, CAMERA, new int[]{PERMISSION_DENIED});
        assertStarted(AppSettingsDialogHolderActivity.class);
        shadowOf(chat.getApplication()).grantPermissions(CAMERA);
        chat.onRequestPermissionsResult(123, CAMERA, new int[]{PERMISSION_GRANTED});
        assertStarted(ActivityVideoCall.class);
    }

    @Test
    public void callShowsPreviewAndEnds() {
        var front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 keeps the default facing, which is back, and camera 1 is front, so the call
        // must pick id 1.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        var controller = Robolectric.buildActivity(ActivityVideoCall.class).setup();
        var call = controller.get();
        var holder = shadowOf((SurfaceView) call.findViewById(R.id.preview)).getFakeSurfaceHolder();
        // The test fires surfaceCreated itself on every registered callback, which is where the
        // camera opens.
        holder.getCallbacks().forEach(c -> c.surfaceCreated(holder));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The shadow is taken now because release() sets call.camera to null on pause.
        var camera = shadowOf(call.camera);
        assertTrue(camera.isPreviewing());
        controller.pause();
        assertTrue(camera.isReleased());
        // The end button finishes the screen even after the camera is gone.
        call.findViewById(R.id.btn_end).performClick();
        assertTrue(call.isFinishing());
    }
}
