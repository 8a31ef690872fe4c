// Stand-in for Calligraphy's configuration: the default font path and the font attribute id.
package uk.co.chrisjenx.calligraphy;

public class CalligraphyConfig {

    static CalligraphyConfig instance;
    final String fontPath;
    final int fontAttrId;

    private CalligraphyConfig(Builder builder) {
        fontPath = builder.fontPath;
        fontAttrId = builder.fontAttrId;
    }

    public static void initDefault(CalligraphyConfig config) {
        instance = config;
    }

    public static class Builder {
        private String fontPath;
        /**
         * Stays 0 if unset, reading no attribute; Calligraphy defaults it to its fontPath
         * attribute.
         */
        private int fontAttrId;

        public Builder setDefaultFontPath(String path) {
            fontPath = path;
            return this;
        }

        public Builder setFontAttrId(int attrId) {
            fontAttrId = attrId;
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(this);
        }
    }
}
