/*
 * Walks one once-only task, the one flagged task_once_set_image, from not done through to claimed.
 * photoTask reloads the task detail each time and picks that task out of the once list, so every
 * reward flag is read fresh from the backend. Putting an image for the user into the store is what
 * completes the task.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldarel.model.HnTaskDetailModel;
import com.seldarel.model.HnTaskGetRewardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HnSignBizTaskTest {

    private static HnTaskDetailModel.DBean.TaskListBean photoTask(HnSignBiz biz) throws Exception {
        BizCalls detail = new BizCalls();
        biz.setCallback(detail);
        biz.loadTaskDetail();
        detail.await();
        assertEquals("TaskDetail", detail.type);
        for (HnTaskDetailModel.DBean.TaskListBean t : ((HnTaskDetailModel) detail.obj).getD().getOnce_task_list()) {
            if ("task_once_set_image".equals(t.getTask_flg())) return t;
        }
        // Returns null when no such task is listed, which then fails the test at the first
        // getReward_flg call.
        return null;
    }

    @Test
    public void aTaskPaysItsScoreOnceAfterItIsDone() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = BizCalls.signedIn(server);
        HnSignBiz biz = new HnSignBiz(null);

        HnTaskDetailModel.DBean.TaskListBean task = photoTask(biz);
        // The flag reads "N" while the task is undone, "C" once it is done and claimable, and "Y"
        // after the claim.
        assertEquals("N", task.getReward_flg());
        BizCalls early = new BizCalls();
        biz.setCallback(early);
        // The arguments after the id are the row position and the boolean that comes back as
        // isNewUserTask on the model.
        biz.getReward(task.getTask_id(), 0, true);
        early.await();
        assertEquals("TaskGetReward", early.type);
        assertEquals("task not done", early.failMsg);

        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("user_id", me.id);
        server.store().images.put("p1", photo);
        assertEquals("C", photoTask(biz).getReward_flg());

        // The row's position and list come back on the model, set by the biz, not by the server.
        BizCalls paid = new BizCalls();
        biz.setCallback(paid);
        biz.getReward(task.getTask_id(), 2, true);
        paid.await();
        HnTaskGetRewardModel.DBean d = ((HnTaskGetRewardModel) paid.obj).getD();
        assertEquals(2, d.getPos());
        assertTrue(d.isNewUserTask());
        // A fresh user claimed 20 score starting from zero, so user_score and me.score both read
        // 20.
        assertEquals("20", d.getUser_score());
        assertEquals(20, me.score);

        // A claimed task comes back "Y", which the task screen hides, so the reward can't be asked for again from it.
        assertEquals("Y", photoTask(biz).getReward_flg());
    }
}
