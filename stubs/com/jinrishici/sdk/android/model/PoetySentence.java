package com.jinrishici.sdk.android.model;

import java.util.List;

/**
 * Stand-in for the jinrishici poem SDK's model (not served). One sentence of a poem as the poem
 * service sends it (Gson): {data: {content, matchTags: [...], origin: {title, dynasty, author,
 * content: [...]}}}.
 */
public class PoetySentence {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;
        private List<String> matchTags;
        private OriginBean origin;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getMatchTags() {
            return matchTags;
        }

        public void setMatchTags(List<String> matchTags) {
            this.matchTags = matchTags;
        }

        public OriginBean getOrigin() {
            return origin;
        }

        public void setOrigin(OriginBean origin) {
            this.origin = origin;
        }

        /**
         * The poem the sentence comes from, with its full text line by line.
         */
        public static class OriginBean {
            private String title;
            private String dynasty;
            private String author;
            private List<String> content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDynasty() {
                return dynasty;
            }

            public void setDynasty(String dynasty) {
                this.dynasty = dynasty;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setContent(List<String> content) {
                this.content = content;
            }
        }
    }
}
