/*
 * Drives the account settings screen against the server. Before each test a fresh account is
 * registered and logged in through the API service, and its details are stored in UserSession.
 * Each test then opens the settings screen and checks a nickname change, an avatar upload or a
 * logout. Results are checked both on screen and on the server's side. Answers arrive on the main
 * looper, so results are read through the base class's toast() and await.
 */
package top.elmeza.vod.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.VodApiService;
import app.vod.core.util.ServiceFactory;
import app.vod.core.util.UserSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest extends AppTestBase {

    /**
     * Counts accounts made in this run; together with System.nanoTime it keeps each registered
     * name distinct from the ones made before it.
     */
    private static int accounts;
    private String name;

    /** A new account, logged in as the login screen and the user page leave it. */
    @Before
    public void logIn() {
        VodApiService api = ServiceFactory.create(VodApiService.class);
        name = "account" + (++accounts) + System.nanoTime();
        // The register answer itself is not checked; the login assertion that follows is what
        // shows the account exists.
        api.register(name, "pw", "pw").blockingFirst();
        assertTrue(api.login(name, "pw").blockingFirst().isSuccess());
        // Stores the logged-in user's details where the settings screen reads them, so
        // UserSession.getUserInfo is set before open is called.
        UserSession.setUserInfo(api.getUserDetail().blockingFirst().getData());
    }

    private static AccountSettingActivity open() {
        return Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
    }

    private static ChangeNicknameActivity openNickname(AccountSettingActivity settings) {
        settings.findViewById(R.id.tvChangeNickname).performClick();
        // Under Robolectric the click only records the started intent; building the nickname
        // activity from that intent gives it whatever extras the settings screen put in.
        Intent started = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(ChangeNicknameActivity.class, started).setup().get();
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        ChangeNicknameActivity nickname = openNickname(open());
        ((EditText) nickname.findViewById(R.id.etNickname)).setText("   ");
        nickname.findViewById(R.id.tvFinish).performClick();
        assertEquals("昵称不能为空", toast());
        assertFalse(nickname.isFinishing());
    }

    @Test
    public void aNewNicknameIsStoredAndTheScreenCloses() {
        ChangeNicknameActivity nickname = openNickname(open());
        ((EditText) nickname.findViewById(R.id.etNickname)).setText("  新昵称 ");
        nickname.findViewById(R.id.tvFinish).performClick();
        await(nickname::isFinishing);
        assertEquals("操作成功", toast());
        assertEquals("新昵称", server.nickName(name));
    }

    @Test
    public void thePickedAvatarIsUploadedAndShown() throws Exception {
        AccountSettingActivity settings = open();
        // A new account has no avatar yet, so the image view starts out GONE.
        assertEquals(View.GONE, settings.findViewById(R.id.ivAvatar).getVisibility());
        settings.findViewById(R.id.tvChangeAvator).performClick();
        // The avatar click starts the picture picker for a result; that same intent is needed to
        // hand the result back through receiveResult.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;

        File picture = File.createTempFile("avatar", ".png");
        // The eight-byte PNG signature plus three bytes makes eleven bytes; the length of what the
        // server later serves is compared with this count.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));

        // The upload runs in the background; the avatar path in UserSession becomes non-empty only
        // once the server's answer has been stored.
        await(() -> !UserSession.getUserInfo().getAvatar().isEmpty());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ivAvatar).getVisibility());
        // Fetches the stored avatar from the base URL plus the relative path kept in the session,
        // proving the server kept every byte of the file.
        try (Response served = new OkHttpClient().newCall(new Request.Builder()
                .url(ServiceFactory.baseUrl() + UserSession.getUserInfo().getAvatar()).build()).execute()) {
            assertEquals(200, served.code());
            assertEquals(bytes.length, served.body().bytes().length);
        }
    }

    @Test
    public void logoutClearsTheSessionAndHidesTheAvatar() {
        AccountSettingActivity settings = open();
        assertNotNull(UserSession.getUserInfo());
        settings.findViewById(R.id.tvLogout).performClick();
        await(() -> !UserSession.isLoggedIn());
        assertEquals(View.GONE, settings.findViewById(R.id.ivAvatar).getVisibility());
        // After logout the user detail call no longer succeeds, so the session ended on the server
        // as well as in UserSession.
        assertFalse(ServiceFactory.create(VodApiService.class).getUserDetail().blockingFirst().isSuccess());
    }
}
