/*
 * Wraps the guild server endpoints: each method builds a multipart POST with OkGo against a path
 * resolved by NetConstant.setHttpUrl, and a JsonCallback parses the reply into the matching model.
 * Most methods report to the shared listener field, first calling requesting() and then
 * requestSuccess or requestFail under one of the tag constants, so one screen can tell the replies
 * apart. The remaining methods take a per-call RequestCallback instead and never touch the
 * listener. Callers must install the listener through setListener or setRequestCallback before
 * issuing listener-based requests, or those results are silently dropped.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnGuildDetailModel;
import com.seldarel.model.HnGuildJoinLogModel;
import com.seldarel.model.HnGuildRankModel;
import com.seldarel.model.HnGuildRightsModel;
import com.seldarel.model.HnGuildRoomModel;

public class HnGuildBiz {
    /**
     * Tags passed as the first argument of requestSuccess and requestFail, so a single listener
     * can branch on which request produced the result; their spelling must match whatever the
     * listener compares against.
     */
    public final String detailTag = "GuildDetail";
    public final String joinLogTag = "GuildjOinLog";
    public final String exitLogTag = "GuildExitLog";
    public final String exitTag = "GuildExit";
    public final String removeTag = "GuildRMOVE";
    public final String roleTag = "GuildSetAdmin";
    public final String rewardTag = "GuildREWARD";
    public final String rankTag = "GuildRank";


    /**
     * Shared sink for every listener-based method; each call reads it at send time and again when
     * the reply arrives, so replacing it while a request is in flight redirects that request's
     * result to the new listener, and null discards it.
     */
    public RequestCallback listener;


    /***
     * 查询房间统计信息
     * @param id 房间id
     */
    public void loadRoomStats(String id) {
        // Sends the room id as room_id and delivers the parsed HnGuildRoomModel to the listener
        // under rewardTag.
        if (listener != null) listener.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/organizationRoomStatInfo"))
                .params("room_id", id)
        .isMultipart(true)).execute(new JsonCallback<HnGuildRoomModel>() {
            @Override
            public void onRequestSuccess(HnGuildRoomModel response, String msg) {
                if (listener != null) listener.requestSuccess(rewardTag, "", response);
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (listener != null) listener.requestFail(rewardTag, code, msg);
            }
        });
    }

    /***
     * 更新公会信息
     * @param name 名称
     * @param cover 封面
     * @param manifesto 宣言
     */
    public void updateGuild(String name, String cover, String manifesto, RequestCallback callback){
        // Uses the supplied callback rather than the listener, with the literal tag "GuildUPDATE";
        // a null callback still sends the request but reports nothing.
        if (callback !=null)callback.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/updateOrganization"))
                .params("name",name)
                .params("cover",cover)
        .params("manifesto",manifesto).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel response, String msg) {
                if (callback !=null)callback.requestSuccess("GuildUPDATE", "", response);
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (callback !=null)callback.requestFail("GuildUPDATE",code,msg);
            }
        });
    }

    /****
     * 公会等级配置
     */
    public void loadLevelConfig(RequestCallback callback){
        // Posts with no parameters; the tag is an empty string on both outcomes, so the caller
        // identifies the reply by which callback instance receives it.
        if(callback !=null)callback.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/organizationLevelConfig"))
        .isMultipart(true)).execute(new JsonCallback<HnGuildRightsModel>() {
            @Override
            public void onRequestSuccess(HnGuildRightsModel response, String msg) {
                if (callback !=null)callback.requestSuccess("","",response);
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (callback !=null)callback.requestFail("",code,msg);

            }
        });
    }

    /***
     * 获取详情
     */
    public void loadDetail(String org_id) {
        // Sends organization_id and reports the parsed HnGuildDetailModel under detailTag.
        if (listener != null) listener.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/organizationDetail"))
                .params("organization_id", org_id)
        .isMultipart(true)
                ).execute(new JsonCallback<HnGuildDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildDetailModel response, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(detailTag, "", response);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(detailTag, code, msg);
                        }
                    }
                });
    }

    /***
     * 查询加入记录
     */
    public void loadJoinLog(int page) {
        // The page size is fixed at 20 and page is turned into text by string concatenation, so
        // loadJoinLog(2) posts page "2" with pagesize "20".
        if (listener != null) listener.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/applyForJoinLog"))
                .params("pagesize", "20")
                .params("page", "" + page)
        .isMultipart(true)
                ).execute(new JsonCallback<HnGuildJoinLogModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildJoinLogModel response, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(joinLogTag, "", response);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(joinLogTag, code, msg);
                        }
                    }
                });
    }

    /**
     * 查询退出记录
     */
    public void loadExitLogs(int page) {
        // Same paging scheme as loadJoinLog and the same HnGuildJoinLogModel, but a different path
        // and reported under exitLogTag.
        if (listener != null) listener.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/exitOrganizationLog"))
                .params("pagesize", "20")
                .params("page", "" + page)
        .isMultipart(true)
                ).execute(new JsonCallback<HnGuildJoinLogModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildJoinLogModel response, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(exitLogTag, "", response);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(exitLogTag, code, msg);
                        }
                    }
                });
    }

    /****
     * 退出公会
     */
    public void exitGuild() {
        // Always posts is_pay "Y"; the caller cannot choose another value.
        if (listener != null) listener.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/exitOrganization"))
                .params("is_pay", "Y")
     .isMultipart(true)
                ).execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(exitTag, "", response);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(exitTag, code, msg);
                        }
                    }
                });
    }


    /****
     * 查询排行榜
     */
    public void loadRanking(boolean monthly) {
        // The boolean picks the period sent as type: true posts "month", false posts "week"; the
        // result arrives under rankTag.
        if (listener != null) listener.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/OrganizationRanking"))
                .params("type", monthly ? "month" : "week")
        .isMultipart(true)
                ).execute(new JsonCallback<HnGuildRankModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildRankModel response, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(rankTag, "", response);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(rankTag, code, msg);
                        }
                    }
                });
    }


    /***
     * 搜索公会
     * @param keyword 搜索关键字
     */
    public void searchGuild(String keyword) {
        // Posts keyword to the same path as loadRanking without a type and parses the same
        // HnGuildRankModel, reported under the literal tag "GuildSearch".
        if (listener != null) listener.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/OrganizationRanking"))
                .params("keyword", keyword).isMultipart(true)
                ).execute(new JsonCallback<HnGuildRankModel>() {
                    @Override
                    public void onRequestSuccess(HnGuildRankModel response, String msg) {
                        if (listener != null) {
                            listener.requestSuccess("GuildSearch", "", response);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail("GuildSearch", code, msg);
                        }
                    }
                });
    }

    /***
     * 申请公会
     * @param org_id 公会id
     */
    public void applyJoin(String org_id, RequestCallback callback) {
        // Reports to the per-call callback under the literal tag "GuildjOin", which differs from
        // joinLogTag by the missing "Log".
        if (callback != null)callback.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/applyForJoinOrganization"))
                .params("organization_id", org_id).isMultipart(true)
                ).execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {
                        if (callback != null)callback.requestSuccess("GuildjOin", "", response);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (callback != null)callback.requestFail("GuildjOin", code, msg);
                    }
                });

    }

    /***
     * 同意加入
     * @param log_id 申请记录id
     */
    public void agreeJoin(String log_id, RequestCallback callback) {
        // Sends the application record id as log_id; both outcomes use an empty tag, so the caller
        // tells them apart by callback instance.
        if (callback != null)callback.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/agreeJoinOrganization"))
                .params("log_id", log_id)
        .isMultipart(true)
                ).execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {
                        if (callback != null) callback.requestSuccess("", "", response);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (callback != null) callback.requestFail("", code, msg);
                    }
                });
    }

    /***
     * 拒绝加入
     * @param log_id 申请记录id
     */
    public void disagreeJoin(String log_id, RequestCallback callback) {
        // Mirror of agreeJoin against the disagree path, with the same empty tags.
        if (callback != null) callback.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/disagreeJoinOrganization"))
                .params("log_id", log_id).isMultipart(true)
                ).execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {
                        if (callback != null) callback.requestSuccess("", "", response);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (callback != null) callback.requestFail("", code, msg);
                    }
                });
    }

    /***
     * 请出公会
     * @param user_id 被请出的用户id
     */
    public void removeUser(String user_id, final int position) {
        // The list position is not sent to the server; it is echoed back as the second argument of
        // requestSuccess (3 becomes "3") so the listener can drop that row, while failures carry
        // no position.
        if (listener != null) listener.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/removeOrganizationUser"))
                .params("to_user_id", user_id)
        .isMultipart(true)
                ).execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(removeTag, "" + position, response);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(removeTag, code, msg);
                        }
                    }
                });
    }

    /***
     * 设置管理员
     * @param org_id 公会id
     * @param role_user_id 被设置角色的用户id
     */
    public void setRole(String org_id, String role_user_id, final int position, final boolean isCancel) {
        // isCancel picks role_id: true sends 0, false sends 100. For example setRole(org, user, 3,
        // true) posts role_id 0, and on success the listener receives requestSuccess(roleTag, "3",
        // "N").
        if (listener != null) listener.requesting();
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/organization/organizationRole"))
                .params("organization_id", org_id)
                .params("role_user_id", role_user_id)
                .params("role_id", isCancel ? 0 : 100)
        .isMultipart(true)
                ).execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {
                        if (listener != null) {
                            // The third argument is the new admin flag as "Y" or "N" rather than
                            // the parsed response, so the listener can update the row at position
                            // without reading the body.
                            listener.requestSuccess(roleTag, "" + position, isCancel ? "N" : "Y");
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(roleTag, code, msg);
                        }
                    }
                });
    }


    /**
     * Replaces the shared listener used by every method that takes no callback argument; passing
     * null stops further notifications.
     */
    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Alias of setListener with the same effect.
     */
    public void setRequestCallback(RequestCallback listener) {
        setListener(listener);
    }

}
