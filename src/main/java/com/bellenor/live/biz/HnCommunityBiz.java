/*
 * Wraps the community endpoints under /user/shortposts, plus two follow endpoints under
 * /user/user, as asynchronous OkGo POST calls whose results all go to one shared RequestCallback.
 * Each public method builds its form parameters and posts them. Its JsonCallback then turns the
 * reply into listener.requestFail or listener.requestSuccess, labelled with a fixed tag string so
 * a single listener can tell the calls apart. The listener field is the only shared state:
 * callbacks read it when the reply arrives, not when the request is sent, and do nothing if it is
 * null. Most methods also treat a parsed reply with a non-zero status code as a failure.
 */
package com.bellenor.live.biz;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnCommunityCommentModle;
import com.seldarel.model.HnCommunityCommentReplyModel;
import com.seldarel.model.HnCommunityDetailModel;
import com.seldarel.model.HnCommunityFunModel;
import com.seldarel.model.HnCommunityListModel;
import com.seldarel.model.HnCommunityMessageModel;
import com.seldarel.model.HnCommunityMyCommentModel;
import com.seldarel.model.HnCommunityRewardPeopleModel;
import com.seldarel.model.HnCommunitySendCommentModel;
import com.seldarel.model.HnCommunityTipModel;
import com.seldarel.model.HnCommunityZanPeopleModel;
import com.seldarel.model.HnDynamicsMoodModel;
import com.seldarel.model.HnHomeFollowModel;
import com.seldarel.model.HnHomeFollowOnlineModel;

import java.util.List;

import com.hn.library.base.RequestCallback;

public class HnCommunityBiz {

    /**
     * Receives every result. It is public and also exposed through getListener, so callbacks
     * outside this class, such as HnCommunityTagListCallback, can reach it. It stays null until
     * setListener or setRequestCallback is called, and until then results are discarded.
     */
    public RequestCallback listener;
    /**
     * Tag strings passed as the first argument of requestSuccess and requestFail. Each holds the
     * same text as the literal its method uses, so listeners can compare against these fields.
     * Several tags used below, such as "Commnunity_Detail" or "Commnunity_Publish", have no field
     * here.
     */
    public final String Commnunity_List = "Commnunity_List";
    public final String Commnunity_Zan = "Commnunity_Zan";
    public final String Commnunity_Tip = "Commnunity_Tip";
    public final String Commnunity_Add_Tip = "Commnunity_Add_Tip";
    public final String Commnunity_Delete_Tip = "Commnunity_Delete_Tip";
    public final String Commnunity_CommentList = "Commnunity_CommentList";
    public final String Commnunity_CommentZan = "Commnunity_CommentZan";
    public final String Commnunity_Comment_Delete = "Commnunity_Comment_Delete";
    public final String Commnunity_MyCommentList = "Commnunity_MyCommentList";

    /**
     * The activity argument is not kept, so constructing the object sets nothing up; results reach
     * the caller only after a listener is set.
     */
    public HnCommunityBiz(BaseActivity context) {

    }

    /**
     * Static accessor for the listener field, used by HnCommunityTagListCallback. It returns the
     * field as it is at call time, so the result may be null.
     */
    public static RequestCallback getListener(HnCommunityBiz biz) {
        return biz.listener;
    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setListener. Setting a new listener while a request is in flight sends that
     * request's result to the new one, because callbacks read the field when the reply arrives.
     */
    public void setRequestCallback(RequestCallback listener) {
        setListener(listener);
    }


    /**
     * Like every request method here, synchronized covers only building and enqueueing the
     * request. execute returns at once and the callback runs later without the lock, so the lock
     * does not order replies. The search key is sent only when non-empty. Success is forwarded
     * without checking the model's status code, with type as the key, so a listener can tell tag
     * lists of different types apart.
     */
    public synchronized void getTagList(final String type, final String key) {
        HnHashMap params = new HnHashMap();
        params.put("type", type);
        if (!TextUtils.isEmpty(key)) {
            params.put("search_key", key);
        }
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/gettag"));
        request.params(params);
        // isMultipart(true) sends the fields as a multipart form even though every value here is
        // text.
        request.isMultipart(true).execute(new JsonCallback<HnCommunityTipModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                // Failures reported by JsonCallback arrive here with its code and error text; the
                // tag matches the Commnunity_Tip field.
                if (listener != null) {
                    listener.requestFail("Commnunity_Tip", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityTipModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess("Commnunity_Tip", type, model);
                }
            }
        });
    }

    /**
     * The only method here that calls requesting() before sending, which lets the listener react
     * before the reply. The request carries no parameters and is not multipart, and its tag
     * "Commnunity_Mood_Config" has no matching field.
     */
    public synchronized void getMoodConfig() {
        if (listener != null) {
            listener.requesting();
        }
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/moodConfig"));
        request.execute(new JsonCallback<HnDynamicsMoodModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_Mood_Config", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnDynamicsMoodModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess("Commnunity_Mood_Config", "", model);
                }
            }
        });
    }

    /**
     * Sends the new tag text and, on any parsed reply, echoes content back as the key, so the
     * listener can match the reply to the text it added.
     */
    public synchronized void addTag(final String content) {
        HnHashMap params = new HnHashMap();
        params.put("content", content);
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/addtag"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunityTipModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_Add_Tip", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityTipModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess("Commnunity_Add_Tip", content, model);
                }
            }
        });
    }

    /**
     * Posts with no parameters at all. Any parsed reply is reported as success with an empty key.
     */
    public synchronized void deleteTag() {
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/deleteTag"));
        request.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_Delete_Tip", code, error);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess("Commnunity_Delete_Tip", "", model);
                }
            }
        });
    }


    /**
     * Fetches pages of 20 replies for one comment. page is sent as text without any range check,
     * and the comment id serves as the success key.
     */
    public synchronized void getReplyList(int page, final String id) {
        HnHashMap params = new HnHashMap();
        params.put("comment_id", id);
        params.put("page", page + "");
        params.put("pagesize", 20 + "");
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/replyList"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunityCommentReplyModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_CommentReplyList", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityCommentReplyModel model, String message) {
                // A parsed body alone is not success: status 0 goes to requestSuccess, and any
                // other code goes to requestFail with getC and getM. Most methods below follow the
                // same pattern.
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_CommentReplyList", id, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_CommentReplyList", model.getC(), model.getM());
                    }
                }

            }
        });
    }

    /**
     * On success the listener gets the list position instead of a model, so it can update that row
     * without reloading. position is only passed through and is never sent to the server.
     */
    public synchronized void deleteReply(final String id, final int position) {
        HnHashMap params = new HnHashMap();
        params.put("reply_id", id);
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/deleteReply"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_CommentReply_Delete", code, error);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_CommentReply_Delete", id, position);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_CommentReply_Delete", model.getC(), model.getM());
                    }
                }

            }
        });
    }


    /**
     * Shorthand for addCommentReply with a null mentioned user, so at_user_id is left out of the
     * form.
     */
    public synchronized void addReply(String content, String commentId, String postsId) {
        addCommentReply(content, commentId, postsId, null);
    }
    /**
     * Shares the /addComment endpoint with addComment. It differs by also sending comment_id and
     * an optional at_user_id, and by reporting under "Commnunity_AddCommentReply" with commentId
     * as the key.
     */
    public synchronized void addCommentReply(final String content, final String commentId, final String postsId, final String atUserId) {
        HnHashMap params = new HnHashMap();
        params.put("comment_id", commentId);
        params.put("posts_id", postsId);
        params.put("content", content);
        // An empty or null atUserId omits the field entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(atUserId)) {
            params.put("at_user_id", atUserId);
        }
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/addComment"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunitySendCommentModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_AddCommentReply", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunitySendCommentModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_AddCommentReply", commentId, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_AddCommentReply", model.getC(), model.getM());
                    }
                }
            }
        });

    }

    /**
     * Fetches pages of 20 comments for post id, reported under the same text as the
     * Commnunity_CommentList field with id as the key.
     */
    public synchronized void getCommentList(int page, final String id) {
        HnHashMap params = new HnHashMap();
        params.put("posts_id", id);
        params.put("page", page + "");
        params.put("pagesize", 20 + "");
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/commentList"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunityCommentModle>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_CommentList", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityCommentModle model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_CommentList", id, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_CommentList", model.getC(), model.getM());
                    }
                }

            }
        });
    }

    /**
     * Like deleteReply, it reports the unchanged position on success so the caller can drop that
     * row.
     */
    public synchronized void deleteComment(final String id, final int position) {
        HnHashMap params = new HnHashMap();
        params.put("comment_id", id);
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/deleteComment"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_Comment_Delete", code, error);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_Comment_Delete", id, position);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_Comment_Delete", model.getC(), model.getM());
                    }
                }

            }
        });
    }


    /**
     * is_like is forwarded exactly as given, with no check of its value. Success reports the
     * position under the Commnunity_CommentZan tag.
     */
    public synchronized void likeComment(final String id, final String is_like, final int position) {
        HnHashMap params = new HnHashMap();
        params.put("comment_id", id);
        params.put("is_like", is_like);
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/likeComment"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_CommentZan", code, error);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_CommentZan", id, position);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_CommentZan", model.getC(), model.getM());
                    }
                }

            }
        });
    }


    /**
     * Posts to the same endpoint as addCommentReply but without comment_id or at_user_id. id is
     * used both as posts_id and as the success key.
     */
    public synchronized void addComment(String id, String content) {
        HnHashMap params = new HnHashMap();
        params.put("posts_id", id);
        params.put("content", content);
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/addComment"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunitySendCommentModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_AddComment", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunitySendCommentModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_AddComment", id, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_AddComment", model.getC(), model.getM());
                    }
                }

            }
        });
    }

    /**
     * Uses a page size of 80, compared with 20 for the comment lists. Each page comes back keyed
     * by the post id.
     */
    public synchronized void getZanPeopleList(int page, final String id) {
        HnHashMap params = new HnHashMap();
        params.put("posts_id", id);
        params.put("page", page + "");
        params.put("pagesize", 80 + "");
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/likeList"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunityZanPeopleModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_ZanPeopleList", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityZanPeopleModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_ZanPeopleList", id, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_ZanPeopleList", model.getC(), model.getM());
                    }
                }

            }
        });
    }

    /**
     * A page of -1 selects a short request: it is sent as page "1" with pagesize "6". Any other
     * value is sent as given with pagesize "20". For example, page -1 sends 1 and 6, while page 3
     * sends 3 and 20.
     */
    public synchronized void getRewardPeopleList(int page, final String id) {
        HnHashMap params = new HnHashMap();
        params.put("posts_id", id);
        params.put("page", page == -1 ? "1" : page + "");
        params.put("pagesize", page == -1 ? "6" : "20");
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/giftlist_260"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunityRewardPeopleModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_RewardPeopleList", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityRewardPeopleModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_RewardPeopleList", id, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_RewardPeopleList", model.getC(), model.getM());
                    }
                }

            }
        });
    }

    /**
     * Sends no id, only paging with 20 per page, so the success key is empty.
     */
    public synchronized void getMyCommentList(int page) {
        HnHashMap params = new HnHashMap();
        params.put("page", page + "");
        params.put("pagesize", 20 + "");
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/myComment"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunityMyCommentModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_MyCommentList", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityMyCommentModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_MyCommentList", "", model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_MyCommentList", model.getC(), model.getM());
                    }
                }
            }
        });
    }


    /**
     * Message pages hold 10 items. Success carries an empty key.
     */
    public synchronized void getMessageList(int page) {
        HnHashMap params = new HnHashMap();
        params.put("page", page + "");
        params.put("pagesize", 10 + "");
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/message"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunityMessageModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_Message", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityMessageModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_Message", "", model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_Message", model.getC(), model.getM());
                    }
                }

            }
        });
    }

    /**
     * isNew becomes the is_new flag: "Y" for true, "N" for false. The post id is the success key.
     */
    public synchronized void getPostDetail(final String id, final boolean isNew) {
        HnHashMap params = new HnHashMap();
        params.put("posts_id", id);
        params.put("is_new", isNew?"Y":"N");
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/detail"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunityDetailModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_Detail", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityDetailModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_Detail", id, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_Detail", model.getC(), model.getM());
                    }
                }
            }
        });
    }

    /**
     * Unlike getPostDetail, success uses an empty key, so replies for different posts cannot be
     * told apart by key.
     */
    public synchronized void getFunDetail(final String id) {
        HnHashMap params = new HnHashMap();
        params.put("posts_id", id);
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/simpleDetail"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunityFunModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_FunDialog", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityFunModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_FunDialog", "", model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_FunDialog", model.getC(), model.getM());
                    }
                }
            }
        });
    }

    /**
     * The next pages of a user's voice posts, as loadPostList(1, id, null, true, null) gives the first.
     */
    public synchronized void loadMorePosts(int page, final String id) {
        loadPostList(page, id, null, true, null);
    }

    /**
     * Requests the unfiltered list: no search key, no tag id, and user_voice_flg set to N.
     */
    public synchronized void getPostList(int page, final String id) {
        loadPostList(page, id, null, false, null);
    }

    /**
     * isVoice decides where searchKey goes. When true it becomes tag_id, otherwise search_key, and
     * the other slot gets null so only one is sent. For example, getPostList(2, id, "abc", false)
     * sends search_key abc, while isVoice true sends tag_id abc instead. user_voice_flg stays N
     * either way.
     */
    public synchronized void getPostList(int page, final String id, String searchKey, boolean isVoice) {
        loadPostList(page, id, isVoice ? null : searchKey, false, isVoice ? searchKey : null);
    }

    /**
     * Common path for every post-list variant. id is sent as position and also used as the success
     * key, and null or empty search and tag keys are left out. Pages hold 20 posts.
     */
    public synchronized void loadPostList(int page, final String id, String searchKey, boolean isFilter, String voiceKey) {
        HnHashMap params = new HnHashMap();
        params.put("page", page + "");
        params.put("pagesize", 20 + "");
        params.put("position", id);
        if (!TextUtils.isEmpty(searchKey)) {
            params.put("search_key", searchKey);
        }
        if (!TextUtils.isEmpty(voiceKey)) {
            params.put("tag_id", voiceKey);
        }
        // Always sent, so an explicit N reaches the server when isFilter is false.
        params.put("user_voice_flg", isFilter ? "Y" : "N");
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/index"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<HnCommunityListModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_List", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnCommunityListModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_List", id, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_List", model.getC(), model.getM());
                    }
                }
            }
        });
    }

    /**
     * Success reports the position so the caller can remove that post locally.
     */
    public synchronized void deletePost(final String id, final int position) {
        HnHashMap params = new HnHashMap();
        params.put("posts_id", id);
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/delete"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_Delete", code, error);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_Delete", id, position);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_Delete", model.getC(), model.getM());
                    }
                }
            }
        });
    }

    /**
     * is_like is forwarded unchecked. Success reports the position of the affected row under
     * "Commnunity_Zan".
     */
    public synchronized void likePost(String id, final String is_like, final int position) {
        HnHashMap params = new HnHashMap();
        params.put("posts_id", id);
        params.put("is_like", is_like);
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/like"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_Zan", code, error);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_Zan", id, position);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_Zan", model.getC(), model.getM());
                    }
                }
            }
        });
    }


    /**
     * Empty or null images, video and moodid are left out, while content, type and position are
     * always sent. Success passes a null key.
     */
    public synchronized void publishPost(String moodid, String content, String type, String images, String video, String position, List<String> tagList) {
        HnHashMap params = new HnHashMap();
        params.put("post_content", content);
        params.put("post_type", type);
        if (!TextUtils.isEmpty(images)) {
            params.put("images", images);
        }
        if (!TextUtils.isEmpty(video)) {
            params.put("video", video);
        }
        if (!TextUtils.isEmpty(moodid)) {
            params.put("mood_id", moodid);
        }
        params.put("position", position);
        // tagList must not be null, since its size is read. An empty list omits tags; otherwise
        // the entries are joined with commas, so ["a", "b"] becomes "a,b".
        if (tagList.size() > 0) {
            params.put("tags", TextUtils.join(",", tagList));
        }

        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/add"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_Publish", code, error);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_Publish", null, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_Publish", model.getC(), model.getM());
                    }
                }
            }
        });
    }

    /**
     * is_collect is forwarded as given. Success reports the position under "Commnunity_Collect".
     */
    public synchronized void collectPost(String id, String is_collect, final int position) {
        HnHashMap params = new HnHashMap();
        params.put("posts_id", id);
        params.put("is_collect", is_collect);
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/collect"));
        request.params(params);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("Commnunity_Collect", code, error);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel model, String message) {
                if (model.getC() == 0) {
                    if (listener != null) {
                        listener.requestSuccess("Commnunity_Collect", id, position);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commnunity_Collect", model.getC(), model.getM());
                    }
                }
            }
        });
    }

    /**
     * Sets page and pagesize directly on the request instead of through HnHashMap, with pagesize
     * 200. Any parsed reply is forwarded as success under "HomeFollowOnline".
     */
    public synchronized void getFollowOnlineList(int page) {
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/user/getMyFollowOnlineUser"));
        request.params("page", page + "");
        request.params("pagesize", 200 + "");
        request.isMultipart(true).execute(new JsonCallback<HnHomeFollowOnlineModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("HomeFollowOnline", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnHomeFollowOnlineModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess("HomeFollowOnline", "", model);
                }
            }
        });
    }

    /**
     * Posts with no parameters and forwards any parsed reply as success under "HomeFollow".
     */
    public synchronized void follow() {
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/user/follow"));
        request.execute(new JsonCallback<HnHomeFollowModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("HomeFollow", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnHomeFollowModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess("HomeFollow", "", model);
                }
            }
        });
    }

    /**
     * posts_id and cancel_flg are sent as given. The reply is parsed as HnHomeFollowOnlineModel
     * and forwarded without a status check under "CommunityCancelRecommend".
     */
    public synchronized void cancelRecommend(String postsId, String cancelFlg) {
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/shortposts/cancelRecommend"));
        request.params("posts_id", postsId);
        request.params("cancel_flg", cancelFlg);
        request.isMultipart(true).execute(new JsonCallback<HnHomeFollowOnlineModel>() {
            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null) {
                    listener.requestFail("CommunityCancelRecommend", code, error);
                }
            }

            @Override
            public void onRequestSuccess(HnHomeFollowOnlineModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess("CommunityCancelRecommend", "", model);
                }
            }
        });
    }
}
