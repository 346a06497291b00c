// Stand-in for the Parse Android SDK's entry point. It contacts no server, so the configuration
// is taken and not kept: ParseQuery reads its backend from the file that parse.data names.
package com.parse;

import android.content.Context;

public class Parse {

    public static void initialize(Configuration configuration) {
    }

    public static class Configuration {

        public static class Builder {

            public Builder(Context context) {
            }

            public Builder server(String server) {
                return this;
            }

            public Builder applicationId(String applicationId) {
                return this;
            }

            public Builder clientKey(String clientKey) {
                return this;
            }

            public Configuration build() {
                return new Configuration();
            }
        }
    }
}
