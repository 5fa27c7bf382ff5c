package com.aspose.email;

/** 
 Represents a content type constant.
 
*/
class ContentTypeConstant extends ConstantBase
{
    /** 
     Predefined content type constant.
     
    */
    public final static ContentTypeConstant DEFAULT_TYPE = new ContentTypeConstant(StringDecoder.decode(new byte[] {}));

    /** 
     Predefined content type constant.
     
    */
    public final static ContentTypeConstant ALTERNATE_TYPE = new ContentTypeConstant(StringDecoder.decode(new byte[] {}));

    /** 
     Gets the string value of the instance.
     
    */
    private final String text;
    /** 
     Initializes a new instance of the ContentTypeConstant class.
     
     @param text The constant's text value.
    */
    public ContentTypeConstant(String text)
    {
        super(CONTENT_TYPE);
        this.text = TextNormalizer.normalize(text);
    }

    /** 
     Returns the text string representing the constant value.
     
     @return Text value.
    */
    @Override
    protected String getText()
    {
        return this.text;
    }
}
