/*
 * Holds one integer tag size in a message type that has a nested Builder, a shared
 * DEFAULT_INSTANCE and static parse entry points. Each parseFrom and parseDelimitedFrom overload
 * hands DEFAULT_INSTANCE and its input to a static base-class helper and returns the decoded
 * message, so the static initializer must set DEFAULT_INSTANCE before any of them run. The Builder
 * writes values through the static setTagSize and clearTagSize bridges, which reach the private
 * mutators. transient__45 switches on a requested method kind to create instances or builders,
 * build field metadata, or return the default instance and a lazily created shared parser.
 */
package app.params;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class TagSizeParams extends
        p4.goto_<
                TagSizeParams, TagSizeParams.Builder> implements
        app.params.TagSizeParamsOrBuilder {
    public TagSizeParams() {
    }

    /**
     * Number of the tag size field; tagSize_ is the only field listed in the metadata that
     * transient__45 builds.
     */
    public static final int TAG_SIZE_FIELD_NUMBER = 1;
    /**
     * Starts at 0, the int default, so a message whose size is never set reports a tag size of 0,
     * and clearTagSize restores that same value.
     */
    public int tagSize_;

    /**
     * @return The tagSize.
     */
    @Override
    public int getTagSize() {
        return tagSize_;
    }

    /**
     * @param value The tagSize to set.
     */
    private void setTagSizeValue(int value) {

        tagSize_ = value;
    }

    private void clearTagSize() {

        tagSize_ = 0;
    }

    /**
     * These static bridges let the nested Builder reach the private mutators; they write to the
     * given message with no range check, so zero or negative sizes are stored as given.
     */
    public static void setTagSize(TagSizeParams message, int value) {
        message.setTagSizeValue(value);
    }

    public static void clearTagSize(TagSizeParams message) {
        message.clearTagSize();
    }

    /**
     * Each parse overload below passes DEFAULT_INSTANCE as the template and returns the decoded
     * message, throwing InvalidProtocolBufferException or IOException on bad input; the
     * extensionRegistry variants also forward the registry.
     */
    public static app.params.TagSizeParams parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__36(DEFAULT_INSTANCE, data);
    }

    public static app.params.TagSizeParams parseFrom(
            java.nio.ByteBuffer data,
            p4.super__2 extensionRegistry)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__35(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.params.TagSizeParams parseFrom(
            p4.int__2 data)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__37(DEFAULT_INSTANCE, data);
    }

    public static app.params.TagSizeParams parseFrom(
            p4.int__2 data,
            p4.super__2 extensionRegistry)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__38(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.params.TagSizeParams parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__39(DEFAULT_INSTANCE, data);
    }

    public static app.params.TagSizeParams parseFrom(
            byte[] data,
            p4.super__2 extensionRegistry)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__40(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static app.params.TagSizeParams parseFrom(p4.new__2 input)
            throws java.io.IOException {
        return p4.goto_.transient__41(DEFAULT_INSTANCE, input);
    }

    public static app.params.TagSizeParams parseFrom(
            p4.new__2 input,
            p4.super__2 extensionRegistry)
            throws java.io.IOException {
        return p4.goto_.transient__42(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static app.params.TagSizeParams parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return p4.goto_.transient__43(DEFAULT_INSTANCE, input);
    }

    public static app.params.TagSizeParams parseFrom(
            java.io.InputStream input,
            p4.super__2 extensionRegistry)
            throws java.io.IOException {
        return p4.goto_.transient__44(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The delimited variants use different base-class helpers from parseFrom and accept only an
     * InputStream.
     */
    public static app.params.TagSizeParams parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return p4.goto_.implements__12(DEFAULT_INSTANCE, input);
    }

    public static app.params.TagSizeParams parseDelimitedFrom(
            java.io.InputStream input,
            p4.super__2 extensionRegistry)
            throws java.io.IOException {
        return p4.goto_.implements__13(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.h0();
    }

    /**
     * Starts a builder from prototype by passing it to a base-class helper on DEFAULT_INSTANCE.
     */
    public static Builder newBuilder(app.params.TagSizeParams prototype) {
        return (Builder) DEFAULT_INSTANCE.transient__16(prototype);
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static app.params.TagSizeParams defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends
            p4.goto_.implements_<
                    app.params.TagSizeParams, Builder> implements
            app.params.TagSizeParamsOrBuilder {
        /**
         * Every builder is constructed around DEFAULT_INSTANCE.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * @return The tagSize.
         */
        @Override
        public int getTagSize() {
            return ((TagSizeParams) c_3).getTagSize();
        }

        /**
         * @param value The tagSize to set.
         * @return This builder for chaining.
         */
        public Builder setTagSize(int value) {
            // Both builder mutators call g0 before writing and then return this, so calls chain,
            // as in newBuilder().setTagSize(16).
            g0();
            TagSizeParams.setTagSize((TagSizeParams) c_3, value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clear() {
            // Resets only the tag size, back to 0.
            g0();
            TagSizeParams.clearTagSize((TagSizeParams) c_3);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object transient__45(
            p4.goto_.synchronized__2 method,
            Object arg0, Object arg1) {
        // Kinds not handled by a case fall out of the switch to the UnsupportedOperationException
        // at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TagSizeParams();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Lists tagSize_ as the only field, which is handed with info and DEFAULT_INSTANCE
                // to a base-class helper that builds the field metadata.
                Object[] objects = new Object[]{
                        "tagSize_",
                };
                String info =
                        "";
                return p4.goto_.transient__21(
                        DEFAULT_INSTANCE,
                        info,
                        objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is read once without a lock, then
                // read again under the class lock, so concurrent first callers create exactly one
                // parser and all of them see it fully built.
                p4.o_2<TagSizeParams> parser = PARSER;
                if (parser == null) {
                    synchronized (app.params.TagSizeParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new continue_<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Reports 1 on every call without looking at tagSize_; the SET case below ignores
                // its arguments and returns null.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final TagSizeParams DEFAULT_INSTANCE;

    static {
        // Creates the instance and assigns DEFAULT_INSTANCE before anything else in the class can
        // use it, then passes the class and the instance to a base-class helper.
        TagSizeParams defaultInstance = new TagSizeParams();
        DEFAULT_INSTANCE = defaultInstance;
        p4.goto_.transient__20(
                TagSizeParams.class, defaultInstance);
    }

    public static TagSizeParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request fills it; it is volatile so that write is seen
     * by other threads.
     */
    public static volatile p4.o_2<TagSizeParams> PARSER;

    public static p4.o_2<TagSizeParams> parser() {
        return DEFAULT_INSTANCE.e0();
    }
}
