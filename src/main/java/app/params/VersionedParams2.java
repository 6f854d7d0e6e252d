/*
 * Holds an integer version (field 1) and an optional nested Params (field 2) as a message type
 * with a shared default instance, static parse entry points and a Builder. Every parse overload
 * passes DEFAULT_INSTANCE and its input to a static helper on the base type. Builder setters call
 * g0() and then the matching private mutator on c_3, so field changes go only through those
 * private methods. transient__45 answers the base type's requests for new instances, builders,
 * field names, the default instance and a lazily created parser.
 */
package app.params;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VersionedParams2 extends p4.goto_<
        VersionedParams2, VersionedParams2.Builder> implements VersionedParams2OrBuilder {
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts at 0 and clearVersion writes 0 again, so getVersion cannot tell a cleared version
     * from an explicit 0.
     */
    public int version_;
    @Override
    public int getVersion() { return this.version_; }
    /**
     * @return the params, or the default instance if unset
     */
    @Override
    public app.params.Params getParams() {
        // A null field means unset; returning the default instance means callers never see null,
        // so use hasParams to tell unset apart from default.
        return params_ == null ? app.params.Params.getDefaultInstance() : params_;
    }

    /**
     * @return whether the params are set
     */
    @Override
    public boolean hasParams() {
        return params_ != null;
    }

    private void setParams(app.params.Params value) {
        // getClass() throws NullPointerException on null, so a null value fails here rather than
        // being stored and later reading as unset.
        value.getClass();
        this.params_ = value;
    }
    private void setVersion(int version) {
        this.version_ = version;
    }

    private void clearVersion() {
        version_ = 0;

    }

    /**
     * Resetting to null makes hasParams false and getParams fall back to the default instance.
     */
    private void clearParams() {  params_ = null;

    }
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Null marks the field as unset; setParams and mergeParams never store null because both
     * dereference the value first.
     */
    public app.params.Params params_;
    /**
     * Merges into the current params, or sets them if unset.
     * @param value the params to merge
     */
    private void mergeParams(app.params.Params value) {
        value.getClass();
        // Merging happens only when a real value is present; if params_ is null or is the default
        // instance, the incoming value is stored as is, so mergeParams(x) on a fresh message
        // leaves params_ == x.
        if (this.params_ != null && this.params_ != app.params.Params.getDefaultInstance()) {
            // The result of a builder seeded with the current params, given value and finished
            // with i(), replaces params_.
            this.params_ =
                    app.params.Params.newBuilder(this.params_).implements__10(
                            value).i();
        } else {
            this.params_ = value;
        }
    }
    public static VersionedParams2 parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every overload below hands DEFAULT_INSTANCE to its helper, which is how the shared
        // helpers know the type to produce.
        return p4.goto_.transient__36(DEFAULT_INSTANCE, data);
    }
    public static VersionedParams2 parseFrom(
            ByteBuffer data,
            p4.super__2 extensionRegistry)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__35(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VersionedParams2 parseFrom(p4.int__2 data)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__37(DEFAULT_INSTANCE, data);
    }
    public static VersionedParams2 parseFrom(
            p4.int__2 data,
            p4.super__2 extensionRegistry)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__38(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VersionedParams2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__39(DEFAULT_INSTANCE, data);
    }
    public static VersionedParams2 parseFrom(
            byte[] data,
            p4.super__2 extensionRegistry)
            throws InvalidProtocolBufferException {
        return p4.goto_.transient__40(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VersionedParams2 parseFrom(InputStream input) throws IOException {
        return p4.goto_.transient__43(DEFAULT_INSTANCE, input);
    }
    public static VersionedParams2 parseFrom(
            InputStream input,
            p4.super__2 extensionRegistry)
            throws IOException {
        return p4.goto_.transient__44(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VersionedParams2 parseFrom2(InputStream input)
            throws IOException {
        // Uses different helpers (implements__12/13) from the InputStream parseFrom overloads, so
        // the two names are not interchangeable.
        return p4.goto_.implements__12(DEFAULT_INSTANCE, input);
    }
    public static VersionedParams2 parseFrom2(
            InputStream input,
            p4.super__2 extensionRegistry)
            throws IOException {
        return p4.goto_.implements__13(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VersionedParams2 parseFrom(p4.new__2 input)
            throws IOException {
        return p4.goto_.transient__41(DEFAULT_INSTANCE, input);
    }
    public static VersionedParams2 parseFrom(
            p4.new__2 input,
            p4.super__2 extensionRegistry)
            throws IOException {
        return p4.goto_.transient__42(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Builders come from the default instance, so a new builder starts with version 0 and no
        // params.
        return DEFAULT_INSTANCE.h0();
    }
    public static Builder toBuilder(VersionedParams2 prototype) {
        return DEFAULT_INSTANCE.transient__16(prototype);
    }

    /**
     * <pre>
     * A specialized builder for {@link VersionedParams2}
     * </pre>
     */
    public static final class Builder extends
            p4.goto_.implements_<
                    VersionedParams2, Builder> implements VersionedParams2OrBuilder {
        /**
         * The builder is seeded with DEFAULT_INSTANCE; its getters read through c_3.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The version.
         */
        @Override
        public int getVersion() {
            return c_3.getVersion();
        }
        /**
         * Each builder mutator calls g0() before touching c_3; keep that order when adding
         * setters.
         */
        public Builder clearVersion() {  g0();
            c_3.clearVersion();
            return this;
        }

        /**
         * @param value The version to set
         */
        public Builder setVersion(int value) {
            g0();
            c_3.setVersion(value);
            return this;
        }

        /**
         * @return whether the params are set
         */
        @Override
        public boolean hasParams() {
            return c_3.hasParams();
        }

        @Override
        public app.params.Params getParams() {
            return c_3.getParams();
        }
        public Builder setParams(app.params.Params value) {
            g0();
            c_3.setParams(value);
            return this;
        }
        public Builder setParams(
                app.params.Params.Builder builderForValue) {
            g0();
            // The builder argument is built here and then goes through the same null-rejecting
            // setter as a ready Params.
            c_3.setParams(builderForValue.build());
            return this;
        }
        public Builder mergeParams(app.params.Params value) {
            g0();
            c_3.mergeParams(value);
            return this;
        }

        public Builder clearParams() {  g0();
            c_3.clearParams();
            return this;
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object transient__45(
            p4.goto_.synchronized__2 method,
            Object arg0, Object arg1) {
        // Request kinds that match no case fall out of the switch to the
        // UnsupportedOperationException below.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VersionedParams2();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names listed in declaration order, version_ before params_, matching field
                // numbers 1 and 2.
                Object[] objects = new Object[] {
                        "version_",
                        "params_",
                };
                String info =
                        "";
                return transient__21(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: read PARSER once, and only if it is null lock the class
                // and check again, so concurrent first calls create a single parser.
                p4.o_2<VersionedParams2> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParams2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new p4.goto_.continue_<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports initialized (1), since the message has no required fields to
                // check.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // The memoized value is not stored, so this request does nothing.
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final VersionedParams2 DEFAULT_INSTANCE;
    static {
        // Runs at class initialization, so DEFAULT_INSTANCE exists before any parse, builder or
        // getParams call can use it.
        DEFAULT_INSTANCE = new VersionedParams2();
        p4.goto_.transient__20(
                VersionedParams2.class, DEFAULT_INSTANCE);
    }
    public static VersionedParams2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static p4.o_2<VersionedParams2> parser() {
        // Delegates to e0 on the default instance rather than reading PARSER directly.
        return DEFAULT_INSTANCE.e0();
    }

    /**
     * volatile lets a parser assigned inside the synchronized block be seen by threads reading it
     * without the lock.
     */
    public static volatile p4.o_2<VersionedParams2> PARSER;

}
