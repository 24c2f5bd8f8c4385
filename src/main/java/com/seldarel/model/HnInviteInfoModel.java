/*
 * Wraps the share card under d, with a getter and setter at each level, so the card can be built
 * or edited in code as well as read. The chain getD, getShare, getUrl can meet null at any step
 * when a level was never assigned.
 */
package com.seldarel.model;

/**
 * The invite page's data (/user/profile/inviteInfo): the share card the user sends to friends,
 * whose url carries the user's invite code in its "a" query parameter.
 */
public class HnInviteInfoModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private ShareBean share;

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public static class ShareBean {
            /**
             * The invite code is not split out of this address here; whoever needs the code alone
             * must parse it from the url's query.
             */
            private String url;
            private String title;
            private String content;
            private String image;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
