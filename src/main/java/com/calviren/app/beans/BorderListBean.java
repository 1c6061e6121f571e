package com.calviren.app.beans;

import java.util.List;

/**
 * Icon server reply for type 3: the icons of one category,
 * {"result":[{"name":"...","url":"http://..."}]}; isClean marks a "no icon" entry.
 */
public class BorderListBean {
    public List<ResultDTO> result;

    public static class ResultDTO {
        public String name;
        public String url;
        /**
         * This field is not in the reply, so it is false after parsing unless the app sets it.
         */
        public boolean isClean;
    }
}
