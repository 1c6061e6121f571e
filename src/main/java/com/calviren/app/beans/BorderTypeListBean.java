package com.calviren.app.beans;

import java.util.List;

/**
 * Icon server reply for type 2: the icon categories, {"result":[{"id":1,"name":"..."}]}.
 */
public class BorderTypeListBean {
    public List<ResultDTO> result;

    public static class ResultDTO {
        /**
         * Passed as BorderListParam.categoryId to list this category's icons.
         */
        public int id;
        public String name;
    }
}
