package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;

class ContactConverter {
    protected ExchangeStringFields contactItem;
    private static final Dictionary<StringPair, Long> codeMap = new Dictionary<StringPair, Long>();

    private static void loadCodes() {
        codeMap.clear();
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 907214878L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 1703966L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2234843166L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2149187614L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2149318686L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2149711875L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2148401182L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2149253150L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 2152071198L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 2152267806L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2152202270L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2152333342L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 2152136734L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2152005662L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973078558L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 976224286L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 976093214L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977403968L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974848030L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975437854L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978386974L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973602846L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973209630L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975044638L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978780190L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 974520350L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974520350L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975568926L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977928222L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974651422L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 805371934L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977600542L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978059294L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978124802L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973406238L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973471774L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973537310L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977469470L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 976158750L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978911262L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978976798L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979042334L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979238942L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979107870L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979173406L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975503390L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973668382L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973733918L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 976027678L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973864990L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975634462L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973930526L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978190366L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 974061598L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977535006L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974913566L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978255902L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974716958L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974127134L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979304478L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979370014L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979435550L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979632158L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979501086L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979566622L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975110174L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975241246L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978321438L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974454814L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975831070L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975896606L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975372318L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977666078L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977797150L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975699998L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975765534L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 974192670L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977993758L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975962142L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974585886L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975306782L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977338432L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 268435486L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 284360734L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 1728512030L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 284557323L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 236650507L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 241762315L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 805765184L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 805830720L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 3604510L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 2161836062L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2161901598L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2147811358L);
    }

}
