// Stand-in for Umeng push's ITagManager: names the result of a tag call.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public final String msg;

        public Result(String msg) {
            this.msg = msg;
        }
    }
}
