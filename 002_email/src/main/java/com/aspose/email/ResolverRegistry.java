/*
 * Maps a parameter name to a typed HeaderItem built from its value. One registry, created when the
 * class initializes and returned by getInstance, holds a dictionary from name keys to resolver
 * objects, filled in the private constructor. resolve looks up the name and hands the pair to that
 * resolver; a name with no entry becomes an EncodedNamedValue holding both name and value. Every
 * nested resolver builds its item from the value alone. Some return a new item each time, and
 * others compare the new item with shared static instances through isSameAs and return the shared
 * one on a match.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class ResolverRegistry implements Resolver {
    /**
     * Instance field initializers run before the constructor body, so factories already exists
     * here even though it is declared further down. Each key gets a freshly created resolver, so
     * supporting another name means adding a resolver class, a factory method and a line here.
     */
    private ResolverRegistry() {

        factories.set_Item(HeaderItem.token01, createStringPropertyResolver());
        factories.set_Item(HeaderItem.token02, createByteStringResolver());
        factories.set_Item("", createNormalizedStringResolver());
        factories.set_Item(HeaderItem.token03, createParameterValueResolver());
        factories.set_Item(HeaderItem.token04, createSelectCommandResolver());
        factories.set_Item(HeaderItem.token05, createExamineCommandResolver());
        factories.set_Item(HeaderItem.token06, createEncodedNameItemResolver());
        factories.set_Item(HeaderItem.token07, createStringConstantResolver());
        factories.set_Item(HeaderItem.token08, createTextItemResolver());
        factories.set_Item(HeaderItem.token09, createFreebusyKindResolver());
        factories.set_Item(HeaderItem.token10, createTextValueResolver());
        factories.set_Item(HeaderItem.token11, createNamedPropertyKeyResolver());
        factories.set_Item(HeaderItem.token12, createCapabilityValueResolver());
        factories.set_Item(HeaderItem.token13, createToggleOptionResolver());
        factories.set_Item(HeaderItem.token14, createTokenResolver());
        factories.set_Item(HeaderItem.token15, createTokenValueResolver());
        factories.set_Item(HeaderItem.token16, createMethodValueResolver());
        factories.set_Item(HeaderItem.token17, createBooleanOptionResolver());
        factories.set_Item(HeaderItem.token18, createMailAddressValueResolver());
        factories.set_Item(HeaderItem.token19, createLiteralStringValueResolver());
        factories.set_Item(HeaderItem.token20, createValueLabelResolver());
        factories.set_Item(HeaderItem.token21, createVCardKeywordResolver());
        factories.set_Item(HeaderItem.token22, createVCardStringKeywordResolver());
    }

    /**
     * Package-visible, so code in the package can read or change the map after construction;
     * resolve only does lookups with the name exactly as given.
     */
    Dictionary<String, Resolver> factories = new Dictionary<String, Resolver>();

    private static class StringPropertyResolver implements Resolver {
        public StringPropertyResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        /**
         * Ignores the name and returns a new StringPropertyValue2 on every call, so two equal
         * values give two distinct objects.
         */
        @Override
        public final HeaderItem resolve(String name, String value) {
            return new StringPropertyValue2(value);
        }
    }

    private static class ByteStringResolver implements Resolver {
        public ByteStringResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        /**
         * Wraps the value in a new ByteStringValue; no shared instances are checked.
         */
        @Override
        public final HeaderItem resolve(String name, String value) {
            return new ByteStringValue(value);
        }
    }

    private static class NormalizedStringResolver implements Resolver {
        public NormalizedStringResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        /**
         * Returns a new NormalizedStringProperty for each call, built from the value alone.
         */
        @Override
        public final HeaderItem resolve(String name, String value) {
            return new NormalizedStringProperty(value);
        }
    }

    private static class ParameterValueResolver implements Resolver {
        public ParameterValueResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        /**
         * Builds a candidate and tests it against five shared ParameterValue constants in the
         * order written. The first constant that isSameAs the candidate is returned instead, so a
         * known value resolves to the same object on every call. With no match the new candidate
         * itself is returned.
         */
        @Override
        public final HeaderItem resolve(String name, String value) {
            ParameterValue pv = new ParameterValue(value);

            if (ParameterValue.standardValueW.isSameAs(pv)) {
                return ParameterValue.standardValueW;
            }
            if (ParameterValue.standardValueX.isSameAs(pv)) {
                return ParameterValue.standardValueX;
            }
            if (ParameterValue.standardValueY.isSameAs(pv)) {
                return ParameterValue.standardValueY;
            }
            if (ParameterValue.standardValueZ.isSameAs(pv)) {
                return ParameterValue.standardValueZ;
            }
            if (ParameterValue.standardValueCapA.isSameAs(pv)) {
                return ParameterValue.standardValueCapA;
            }
            return pv;
        }
    }

    private static class SelectCommandResolver implements Resolver {
        public SelectCommandResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            return new SelectCommand(value);
        }
    }

    private static class ExamineCommandResolver implements Resolver {
        public ExamineCommandResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            return new ExamineCommand(value);
        }
    }

    private static class EncodedNameItemResolver implements Resolver {
        public EncodedNameItemResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            return new EncodedNameItem(value);
        }
    }

    private static class StringConstantResolver implements Resolver {
        public StringConstantResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            StringConstant sc = new StringConstant(value);

            if (StringConstant.KIND_TWO.isSameAs(sc)) {
                return StringConstant.KIND_TWO;
            }
            if (StringConstant.KIND_FIVE.isSameAs(sc)) {
                return StringConstant.KIND_FIVE;
            }
            return sc;
        }
    }

    private static class TextItemResolver implements Resolver {
        public TextItemResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            return new TextItem(value);
        }
    }

    private static class FreebusyKindResolver implements Resolver {
        public FreebusyKindResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            FreebusyKind sc = new FreebusyKind(value);

            if (FreebusyKind.primaryKind.isSameAs(sc)) {
                return FreebusyKind.primaryKind;
            }
            if (FreebusyKind.secondaryKind.isSameAs(sc)) {
                return FreebusyKind.secondaryKind;
            }
            if (FreebusyKind.quaternaryKind.isSameAs(sc)) {
                return FreebusyKind.quaternaryKind;
            }
            if (FreebusyKind.tertiaryKind.isSameAs(sc)) {
                return FreebusyKind.tertiaryKind;
            }
            return sc;
        }
    }

    private static class TextValueResolver implements Resolver {
        public TextValueResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            return new StringValue(value);
        }
    }

    private static class NamedPropertyKeyResolver implements Resolver {
        public NamedPropertyKeyResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            return new NamedPropertyKey(value);
        }
    }

    private static class CapabilityValueResolver implements Resolver {
        public CapabilityValueResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            CapabilityValue st = new CapabilityValue(value);

            if (CapabilityValue.CAPABILITY_ONE.isSameAs(st)) {
                return CapabilityValue.CAPABILITY_ONE;
            }
            if (CapabilityValue.CAPABILITY_TWO.isSameAs(st)) {
                return CapabilityValue.CAPABILITY_TWO;
            }
            if (CapabilityValue.CAPABILITY_THREE.isSameAs(st)) {
                return CapabilityValue.CAPABILITY_THREE;
            }
            if (CapabilityValue.CAPABILITY_FOUR.isSameAs(st)) {
                return CapabilityValue.CAPABILITY_FOUR;
            }
            if (CapabilityValue.CAPABILITY_FIVE.isSameAs(st)) {
                return CapabilityValue.CAPABILITY_FIVE;
            }
            if (CapabilityValue.CAPABILITY_SIX.isSameAs(st)) {
                return CapabilityValue.CAPABILITY_SIX;
            }
            if (CapabilityValue.CAPABILITY_SEVEN.isSameAs(st)) {
                return CapabilityValue.CAPABILITY_SEVEN;
            }
            return st;
        }
    }

    private static class ToggleOptionResolver implements Resolver {
        public ToggleOptionResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            ToggleOption st = new ToggleOption(value);

            if (ToggleOption.OPTION_TWO.isSameAs(st)) {
                return ToggleOption.OPTION_TWO;
            }
            if (ToggleOption.OPTION_ONE.isSameAs(st)) {
                return ToggleOption.OPTION_ONE;
            }
            return st;
        }
    }

    private static class TokenResolver implements Resolver {
        public TokenResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            EncodedToken tk = new EncodedToken(value);

            if (EncodedToken.DEFAULT_TOKEN.isSameAs(tk)) {
                return EncodedToken.DEFAULT_TOKEN;
            }
            if (EncodedToken.EMPTY_TOKEN.isSameAs(tk)) {
                return EncodedToken.EMPTY_TOKEN;
            }

            return tk;
        }
    }

    private static class TokenValueResolver implements Resolver {
        public TokenValueResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            TokenValue tv = new TokenValue(value);

            if (TokenValue.EMPTY_FIRST.isSameAs(tv)) {
                return TokenValue.EMPTY_FIRST;
            }
            if (TokenValue.EMPTY_SECOND.isSameAs(tv)) {
                return TokenValue.EMPTY_SECOND;
            }
            if (TokenValue.EMPTY_THIRD.isSameAs(tv)) {
                return TokenValue.EMPTY_THIRD;
            }
            return tv;
        }
    }

    private static class MethodValueResolver implements Resolver {
        public MethodValueResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            MethodValue mv = new MethodValue(value);

            if (MethodValue.METHOD_ONE.isSameAs(mv)) {
                return MethodValue.METHOD_ONE;
            }
            if (MethodValue.METHOD_TWO.isSameAs(mv)) {
                return MethodValue.METHOD_TWO;
            }
            if (MethodValue.METHOD_THREE.isSameAs(mv)) {
                return MethodValue.METHOD_THREE;
            }
            if (MethodValue.METHOD_FOUR.isSameAs(mv)) {
                return MethodValue.METHOD_FOUR;
            }
            return mv;
        }
    }

    private static class BooleanOptionResolver implements Resolver {
        public BooleanOptionResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            BooleanOption bv = new BooleanOption(value);

            if (BooleanOption.ENABLED.isSameAs(bv)) {
                return BooleanOption.ENABLED;
            }
            if (BooleanOption.DISABLED.isSameAs(bv)) {
                return BooleanOption.DISABLED;
            }
            return bv;
        }
    }

    private static class MailAddressValueResolver implements Resolver {
        public MailAddressValueResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            return new MailAddressValue(value);
        }
    }

    private static class LiteralStringValueResolver implements Resolver {
        public LiteralStringValueResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            return new LiteralStringValue(value);
        }
    }

    private static class ValueLabelResolver implements Resolver {
        public ValueLabelResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            return new ValueLabel(ParamValues.quoteValue(value));
        }
    }

    private static class VCardKeywordResolver implements Resolver {
        public VCardKeywordResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            VCardKeyword kw = new VCardKeyword(value);

            if (VCardKeyword.KEYWORD_ONE.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_ONE;
            }
            if (VCardKeyword.KEYWORD_TWO.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_TWO;
            }
            if (VCardKeyword.KEYWORD_THREE.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_THREE;
            }
            if (VCardKeyword.KEYWORD_FOUR.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_FOUR;
            }
            if (VCardKeyword.KEYWORD_FIVE.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_FIVE;
            }
            if (VCardKeyword.KEYWORD_SIX.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_SIX;
            }
            if (VCardKeyword.KEYWORD_SEVEN.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_SEVEN;
            }
            if (VCardKeyword.KEYWORD_EIGHT.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_EIGHT;
            }
            if (VCardKeyword.KEYWORD_NINE.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_NINE;
            }
            if (VCardKeyword.KEYWORD_TEN.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_TEN;
            }
            if (VCardKeyword.KEYWORD_ELEVEN.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_ELEVEN;
            }
            if (VCardKeyword.KEYWORD_TWELVE.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_TWELVE;
            }
            if (VCardKeyword.KEYWORD_THIRTEEN.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_THIRTEEN;
            }
            if (VCardKeyword.KEYWORD_FOURTEEN.isSameAs(kw)) {
                return VCardKeyword.KEYWORD_FOURTEEN;
            }
            return kw;
        }
    }

    private static class VCardStringKeywordResolver implements Resolver {
        public VCardStringKeywordResolver(ResolverRegistry registry) {
            setRegistry(registry);
        }

        private ResolverRegistry registry;

        private void setRegistry(ResolverRegistry value) {
            registry = value;
        }

        @Override
        public final HeaderItem resolve(String name, String value) {
            return new VCardStringKeyword(value);
        }
    }

    /**
     * Always returns the one registry built during class initialization; ParameterList.parse
     * obtains it this way.
     */
    public static ResolverRegistry getInstance() {
        return instance;
    }

    /**
     * Built eagerly when the class initializes, so each caller of getInstance sees the same map,
     * filled by the constructor.
     */
    private static final ResolverRegistry instance = new ResolverRegistry();

    /**
     * Each factory returns a new resolver bound to this registry; the constructor calls each
     * factory once, so every key has its own resolver object.
     */
    private Resolver createStringPropertyResolver() {
        return new StringPropertyResolver(this);
    }

    private Resolver createByteStringResolver() {
        return new ByteStringResolver(this);
    }

    private Resolver createNormalizedStringResolver() {
        return new NormalizedStringResolver(this);
    }

    private Resolver createParameterValueResolver() {
        return new ParameterValueResolver(this);
    }

    private Resolver createSelectCommandResolver() {
        return new SelectCommandResolver(this);
    }

    private Resolver createExamineCommandResolver() {
        return new ExamineCommandResolver(this);
    }

    private Resolver createEncodedNameItemResolver() {
        return new EncodedNameItemResolver(this);
    }

    private Resolver createStringConstantResolver() {
        return new StringConstantResolver(this);
    }

    private Resolver createTextItemResolver() {
        return new TextItemResolver(this);
    }

    private Resolver createFreebusyKindResolver() {
        return new FreebusyKindResolver(this);
    }

    private Resolver createTextValueResolver() {
        return new TextValueResolver(this);
    }

    private Resolver createNamedPropertyKeyResolver() {
        return new NamedPropertyKeyResolver(this);
    }

    private Resolver createCapabilityValueResolver() {
        return new CapabilityValueResolver(this);
    }

    private Resolver createToggleOptionResolver() {
        return new ToggleOptionResolver(this);
    }

    private Resolver createTokenResolver() {
        return new TokenResolver(this);
    }

    private Resolver createTokenValueResolver() {
        return new TokenValueResolver(this);
    }

    private Resolver createMethodValueResolver() {
        return new MethodValueResolver(this);
    }

    private Resolver createBooleanOptionResolver() {
        return new BooleanOptionResolver(this);
    }

    private Resolver createMailAddressValueResolver() {
        return new MailAddressValueResolver(this);
    }

    private Resolver createLiteralStringValueResolver() {
        return new LiteralStringValueResolver(this);
    }

    private Resolver createValueLabelResolver() {
        return new ValueLabelResolver(this);
    }

    private Resolver createVCardKeywordResolver() {
        return new VCardKeywordResolver(this);
    }

    private Resolver createVCardStringKeywordResolver() {
        return new VCardStringKeywordResolver(this);
    }

    @Override
    public final HeaderItem resolve(String name, String value) {
        // containsKey is checked first, so a missing name yields null here rather than reading an
        // absent entry.
        Resolver resolver = factories.containsKey(name) ? factories.get_Item(name) : null;
        if (resolver != null) {
            return resolver.resolve(name, value);
        }
        // Whether or not isExtensionName holds, an unmatched name ends as an EncodedNamedValue
        // carrying the original name and value, so unknown parameters are kept rather than
        // dropped.
        if (isExtensionName(name)) {
            return new EncodedNamedValue(name, value);
        }

        return new EncodedNamedValue(name, value);
    }

    private boolean isExtensionName(String name) {
        return StringHelper.startsWith(name, "") && name.length() > "".length();
    }
}
