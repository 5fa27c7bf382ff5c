/*
 * Singleton RendererFactory for MAPI property parsing. Plain entries get a MapiPropertyParser,
 * while record and address entries each get a new BinaryPropertyReader.
 */
package com.aspose.email;

class MapiNodeFactory2 extends RendererFactory  {
    public static MapiNodeFactory2 getInstance3() {
        return INSTANCE;
    }
    
    private static final MapiNodeFactory2 INSTANCE = new MapiNodeFactory2();
    
    @Override
    public Renderer createPlainHandler() {
        return new MapiPropertyParser();
    }

    @Override
    public Renderer createRecordHandler() {
        return new BinaryPropertyReader();
    }

    @Override
    public Renderer createAddressHandler() {
        return new BinaryPropertyReader();
    }
    
    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private MapiNodeFactory2() {}
}
