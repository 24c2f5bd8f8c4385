/*
 * Checks HnCommunityBiz's post and comment calls against the backend, and reads the backend's
 * store directly to find the ids it created. This biz reports through setListener. Each step sets
 * a new BizCalls before its call, because await returns at once on an instance that has already
 * been answered. The second test switches the signed-in user between steps with BizCalls.signIn,
 * so each request runs as whichever user signed in last.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;

import com.seldarel.model.HnCommunityCommentModle;
import com.seldarel.model.HnCommunityListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import java.util.Collections;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HnCommunityBizTest {

    @Test
    public void aPublishedPostIsListedAndCountsItsLikes() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = BizCalls.signedIn(server);
        HnCommunityBiz biz = new HnCommunityBiz(null);

        BizCalls published = new BizCalls();
        biz.setListener(published);
        biz.publishPost("", "first post", "1", "", "", "home", Collections.<String>emptyList());
        published.await();
        assertEquals("Commnunity_Publish", published.type);

        BizCalls listed = new BizCalls();
        biz.setListener(listed);
        biz.loadPostList(1, "home", "", false, "");
        listed.await();
        // signedIn reset the backend, so the post just published is the only one and sits at index
        // 0.
        HnCommunityListModel.DBean.ItemsBean post = ((HnCommunityListModel) listed.obj).getD().getItems().get(0);
        assertEquals(" first post", post.getShort_posts_word()); // after its mood word (none)
        assertEquals(me.id, post.getUser_id());

        BizCalls liked = new BizCalls();
        biz.setListener(liked);
        biz.likePost(post.getShort_posts_id(), "Y", 0);
        liked.await();
        // The last argument of likePost comes back unchanged as obj.
        assertEquals(0, liked.obj);
        assertEquals("Y", server.received("/user/shortposts/like").param("is_like"));
    }

    @Test
    public void theAuthorDeletesACommentAndItsRepliesGoWithIt() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User author = BizCalls.signedIn(server);
        HnCommunityBiz biz = new HnCommunityBiz(null);
        BizCalls published = new BizCalls();
        biz.setListener(published);
        biz.publishPost("", "my post", "1", "", "", "home", Collections.<String>emptyList());
        published.await();
        // After the reset the store holds only this post, so its first key is the post id.
        String postId = server.store().posts.keySet().iterator().next();

        // From here on the reader is signed in, so the comment and the reply are the reader's.
        Store.User reader = BizCalls.signIn(server, server.store().newUser());
        BizCalls commented = new BizCalls();
        biz.setListener(commented);
        biz.addComment(postId, "nice");
        commented.await();
        assertEquals("Commnunity_AddComment", commented.type);
        String commentId = server.store().comments.keySet().iterator().next();
        BizCalls replied = new BizCalls();
        biz.setListener(replied);
        biz.addCommentReply("thanks", commentId, postId, reader.id);
        replied.await();
        // The reply's answer carries the comment id in response.
        assertEquals(commentId, replied.response);

        // The author is signed in again, for the list and the delete below.
        BizCalls.signIn(server, author);
        BizCalls listed = new BizCalls();
        biz.setListener(listed);
        biz.getCommentList(1, postId);
        listed.await();
        HnCommunityCommentModle.DBean.ItemsBean comment = ((HnCommunityCommentModle) listed.obj).getD().getItems().get(0);
        assertEquals("nice", comment.getComment_content());
        assertEquals(1, comment.getReply_num());

        BizCalls deleted = new BizCalls();
        biz.setListener(deleted);
        biz.deleteComment(commentId, 5);
        deleted.await();
        assertEquals("Commnunity_Comment_Delete", deleted.type);
        // The 5 handed to deleteComment comes back as obj. The store's comments end empty, with
        // the reply gone along with the comment.
        assertEquals(5, deleted.obj);
        assertEquals(0, server.store().comments.size());
    }
}
