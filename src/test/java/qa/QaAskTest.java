/*
 * Tests for the ask-a-question screen and the cloud upload it relies on. Each test logs in a
 * student, drives the screen through taps on visible text and popups, and submits. It then checks
 * what the stub server stored: the question with subject code 2002, its first attachment's type
 * and, for uploads, the decoded bytes in the shared cloud-file list. The camera, recorder and
 * photo file are set up by hand around the screen, because the test environment does not produce
 * them.
 */
package qa;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pribetia.askquestions.common.utils.UpLoadFileUtils;
import com.pribetia.common.ObjectIdFile;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.view.activitys.AskQuestionActivity;
import com.pribetia.qacenter.view.activitys.QACenterActivity;
import com.pribetia.askquestions.views.widget.smallVideo.ui.CameraActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QaAskTest extends QaTest {

    /**
     * Logs in before starting the screen, so it opens with a student session.
     */
    private AskQuestionActivity ask() {
        loginStudent();
        return start(AskQuestionActivity.class);
    }

    private static File write(File file, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Waits for the success toast before reading the store, because the submit finishes
     * asynchronously. It then looks the question up by its text and requires subject code 2002,
     * the code that 数学 maps to. Every caller picks 数学 before submitting.
     */
    private JsonObject asked(String content) {
        waitForToast("提交成功");
        JsonObject q = stored("questions", "content", content);
        assertEquals("2002", q.get("subjectCode").getAsString());
        return q;
    }

    @Test
    public void q09_a24_askWithSubjectAndPhoto() throws Exception {
        // Marks external storage as mounted so the screen can put a photo file on it before it
        // launches the camera intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginStudent();
        QACenterActivity centre = start(QACenterActivity.class);
        centre.findViewById(R.id.btn_edit_ask).performClick();
        // Only the launched intent is checked; the ask screen is then started separately.
        assertEquals(AskQuestionActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
        AskQuestionActivity ask = start(AskQuestionActivity.class);
        ask.findViewById(R.id.ll_subject).performClick();
        tapTop("数学");
        waitForText(ask, "数学");
        ((TextView) ask.findViewById(R.id.et_ask_question_text)).setText("勾股定理怎么证明？");
        ask.findViewById(R.id.iv_photo_type).performClick();
        tapTop("拍照片");
        Intent capture = nextStarted(ask);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // No camera runs, so the test finds the .jpg the screen created in external storage and
        // fills it as a camera would. photos[0] assumes the screen created that file before it
        // sent the capture intent.
        File[] photos = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        byte[] photo = "photo-bytes".getBytes();
        write(photos[0], photo);
        // Returns RESULT_OK with no data, so the screen must read the photo from the file it
        // chose.
        shadowOf(ask).receiveResult(capture, Activity.RESULT_OK, null);
        tap(ask, "提交");
        JsonObject attachment = asked("勾股定理怎么证明？").getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals(70, attachment.get("attachmentType").getAsInt());
        // The uploaded object's content, decoded from Base64, must equal the bytes written into
        // the photo file.
        assertArrayEquals(photo, cloudFile(attachment.get("objectId").getAsString()));
    }

    @Test
    public void q09_needsSubjectThenText() {
        AskQuestionActivity ask = ask();
        tap(ask, "提交");
        waitForToast("请先选择学科才能提交！");
        ask.findViewById(R.id.ll_subject).performClick();
        tapTop("数学");
        tap(ask, "提交");
        waitForToast("请先输入你的提问内容！");
    }

    /**
     * Scans the shared cloudFiles list for the object id and Base64-decodes its content. It
     * returns null if the id is absent, which makes the array assertion fail.
     */
    private byte[] cloudFile(String objectId) {
        for (com.google.gson.JsonElement e : server.store.area("shared").getAsJsonArray("cloudFiles")) {
            if (objectId.equals(e.getAsJsonObject().get("objectId").getAsString())) {
                return Base64.getDecoder().decode(e.getAsJsonObject().get("content").getAsString());
            }
        }
        return null;
    }

    @Test
    public void a23_cloudUploadInChunks() throws Exception {
        loginStudent();
        // The file is 5,001,234 bytes, all set to 7, so the comparison checks every byte of a
        // multi-megabyte upload.
        byte[] bytes = new byte[5_000_000 + 1234];
        Arrays.fill(bytes, (byte) 7);
        File file = write(new File(app.getCacheDir(), "big.mp4"), bytes);
        // The callback may run off the test thread, so the result goes through an AtomicReference.
        // It stays null until success or failure, and waitFor polls on that.
        AtomicReference<String> objectId = new AtomicReference<>();
        UpLoadFileUtils upload = new UpLoadFileUtils(app, QAConstants.defaultServerType);
        upload.setCloudUploadCallBack(new UpLoadFileUtils.CloudUploadCallBack() {
            @Override
            public void cloudUploadSuccess(int tag, ObjectIdFile objectIdFile) {
                // Stores "tag:objectId". For tag 3 and id abc this gives "3:abc", so one value
                // carries both the tag and the id.
                objectId.set(tag + ":" + objectIdFile.getObjectId());
            }

            @Override
            public void continueUploadSuccess() {
            }

            @Override
            public void uploadFail() {
                objectId.set("fail");
            }
        });
        upload.cloudUpload(3, file);
        waitFor(() -> objectId.get() != null);
        // A failure sets "fail", so the prefix check both rejects failure and proves that tag 3
        // passed to cloudUpload comes back in the callback.
        assertTrue(objectId.get(), objectId.get().startsWith("3:"));
        // substring(2) drops the "3:" prefix, leaving the object id to look up.
        assertArrayEquals(bytes, cloudFile(objectId.get().substring(2)));
    }

    @Test
    public void a26_recordAudioAndAsk() {
        AskQuestionActivity ask = ask();
        ask.findViewById(R.id.iv_audio_type).performClick();
        // The record and finish buttons are tapped in the topmost window showing that exact text.
        tapTop("点击录音");
        tapTop("点击完成");
        // The audio block appears only once the recording is finished.
        waitFor(() -> ask.findViewById(R.id.fl_audio).isShown());
        ask.findViewById(R.id.ll_subject).performClick();
        tapTop("数学");
        ((TextView) ask.findViewById(R.id.et_ask_question_text)).setText("听听我的读音对吗？");
        tap(ask, "提交");
        JsonObject attachment = asked("听听我的读音对吗？").getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals(12, attachment.get("attachmentType").getAsInt());
    }

    @Test
    public void a27_recordVideoAndAsk() throws Exception {
        // the device: a back camera with a low-quality recording profile
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // The camera info and profile are registered before the screen starts, so the camera
        // screen finds a back camera and a QUALITY_LOW profile.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(15, CamcorderProfile.QUALITY_LOW, 2, 2, 192000, 15, 176, 144, 3, 12200, 8000, 1));
        AskQuestionActivity ask = ask();
        ask.findViewById(R.id.iv_video_type).performClick();
        tapTop("拍视频");
        Intent intent = nextStarted(ask);
        CameraActivity camera = start(CameraActivity.class, intent);
        SurfaceView preview = camera.findViewById(R.id.sv_camera_preview);
        // The fake surface holder never creates a surface by itself, so each registered callback
        // is told by hand, as the preview would be on a device.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        tap(camera, "点击录像");
        tap(camera, "点击完成");
        // Finishing the recording must set RESULT_OK and a result intent whose "path" extra names
        // the clip.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        // Robolectric's recorder writes no file; a device's leaves the clip at the path
        write(new File(result.getStringExtra("path")), "clip".getBytes());
        // Hands the camera's result back to the ask screen as if the camera screen had returned.
        shadowOf(ask).receiveResult(intent, Activity.RESULT_OK, result);
        waitFor(() -> ask.findViewById(R.id.fl_video).isShown());
        ask.findViewById(R.id.ll_subject).performClick();
        tapTop("数学");
        ((TextView) ask.findViewById(R.id.et_ask_question_text)).setText("这个实验现象对吗？");
        tap(ask, "提交");
        JsonObject attachment = asked("这个实验现象对吗？").getAsJsonArray("attachments").get(0).getAsJsonObject();
        // A recorded video is stored with attachment type 10, audio with 12 and a photo with 70.
        assertEquals(10, attachment.get("attachmentType").getAsInt());
    }
}
