// Stand-in for the cast framework's description of what is cast, which can't be had here.
package com.google.android.gms.cast;

public final class MediaInfo
{
    private final String contentId;
    private String contentType;
    private MediaMetadata metadata;

    private MediaInfo(String contentId)
    {
        this.contentId = contentId;
    }

    public String getContentId()
    {
        return contentId;
    }

    public String getContentType()
    {
        return contentType;
    }

    public MediaMetadata getMetadata()
    {
        return metadata;
    }

    /** The builder. */
    public static final class a
    {
        private final MediaInfo info;

        /**
         * Keeps any content id, null too; the cast SDK's MediaInfo.Builder throws
         * IllegalArgumentException for a null or empty one.
         */
        public a(String contentId)
        {
            info = new MediaInfo(contentId);
        }

        /** Marks a buffered stream, such as a file; the stand-in device plays every stream alike. */
        public a a()
        {
            return this;
        }

        public a a(String contentType)
        {
            info.contentType = contentType;
            return this;
        }

        public a a(MediaMetadata metadata)
        {
            info.metadata = metadata;
            return this;
        }

        public MediaInfo b()
        {
            return info;
        }
    }
}
