package com.tc.tickets.train.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tc.tickets.train.request.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void keepsTheUserInTheStoreAndHandsOutFreshCopies() {
        UserManager manager = UserManager.getInstance();
        assertFalse(manager.isLogin());
        assertEquals("", manager.getMemberId());

        UserInfo user = new UserInfo();
        user.setMemberId("m1");
        user.setMobile("13800000000");
        user.setPassword("secret");
        manager.saveUserInfo(user);

        // kept in the preference file, so it outlives the process
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("hanzhan_share_preference", Context.MODE_PRIVATE).getString("user_info", "");
        assertTrue(stored.contains("m1"));
        assertTrue(manager.isLogin());
        assertEquals("13800000000", manager.getMobile());

        UserInfo copy = manager.getUser();
        copy.setPassword("");
        assertNotSame(copy, manager.getUser());
        assertTrue(manager.getUser().toJson().contains("secret"));
    }
}
