/*
 * Holds string constants for contact phone types and relation types in two nested static holder
 * classes. The constants are computed when each nested class first loads and are read directly by
 * other code in the package. Neither holder has any behaviour of its own.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class RelatedTypes {

    /**
     * Sixteen phone-type constants, each built with StringHelper.concat when GD is first loaded.
     */
    public static class GD {
        public static final String MOBILE = StringHelper.concat(new String[]{});
        public static final String WORK = StringHelper.concat(new String[]{});
        public static final String HOME = StringHelper.concat(new String[]{});
        public static final String MAIN = StringHelper.concat(new String[]{});
        public static final String OTHER = StringHelper.concat(new String[]{});
        public static final String PAGER = StringHelper.concat(new String[]{});
        public static final String WORK_FAX = StringHelper.concat(new String[]{});
        public static final String HOME_FAX = StringHelper.concat(new String[]{});
        public static final String OTHER_FAX = StringHelper.concat(new String[]{});
        public static final String ISDN = StringHelper.concat(new String[]{});
        /**
         * CAR is the only constant here that joins ContactConstants.PREFIX with its own suffix, so
         * changing that shared prefix changes CAR's value.
         */
        public static final String CAR = StringHelper.concat(new String[]{ContactConstants.PREFIX, StringDecoder.decode(new byte[]{})});
        public static final String CALLBACK = StringHelper.concat(new String[]{});
        public static final String ASSISTANT = StringHelper.concat(new String[]{});
        public static final String TTY_TDD = StringHelper.concat(new String[]{});
        public static final String COMPANY_MAIN = StringHelper.concat(new String[]{});
        public static final String TELEX = StringHelper.concat(new String[]{});
    }

    /**
     * Twenty-one relation and link-type constants, each decoded directly rather than concatenated.
     * Names such as WORK, HOME, OTHER and ASSISTANT also exist in GD with independent values, so
     * callers must qualify them with the class name and cannot treat the two as interchangeable.
     */
    public static class GContact {

        public static final String WORK =  StringDecoder.decode(new byte[]{}) ;
        public static final String HOME =  StringDecoder.decode(new byte[]{}) ;
        public static final String OTHER =  StringDecoder.decode(new byte[]{}) ;
        public static final String PROFILE =  StringDecoder.decode(new byte[]{}) ;
        public static final String HOME_PAGE =  StringDecoder.decode(new byte[]{}) ;
        public static final String BLOG =  StringDecoder.decode(new byte[]{}) ;
        public static final String FTP =  StringDecoder.decode(new byte[]{}) ;
        public static final String ASSISTANT =  StringDecoder.decode(new byte[]{}) ;
        public static final String BROTHER =  StringDecoder.decode(new byte[]{}) ;
        public static final String CHILD =  StringDecoder.decode(new byte[]{}) ;
        public static final String DOMESTIC_PARTNER =  StringDecoder.decode(new byte[]{}) ;
        public static final String FATHER =  StringDecoder.decode(new byte[]{}) ;
        public static final String FRIEND =  StringDecoder.decode(new byte[]{}) ;
        public static final String MANAGER =  StringDecoder.decode(new byte[]{}) ;
        public static final String MOTHER =  StringDecoder.decode(new byte[]{}) ;
        public static final String PARENT =  StringDecoder.decode(new byte[]{}) ;
        public static final String PARTNER =  StringDecoder.decode(new byte[]{}) ;
        public static final String REFERRED_BY =  StringDecoder.decode(new byte[]{}) ;
        public static final String RELATIVE =  StringDecoder.decode(new byte[]{}) ;
        public static final String SISTER =  StringDecoder.decode(new byte[]{}) ;
        public static final String SPOUSE =  StringDecoder.decode(new byte[]{}) ;
    }
}
