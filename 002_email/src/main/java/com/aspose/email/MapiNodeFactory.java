package com.aspose.email;

/** 
 Describes MAPI node factory methods container
*/
class MapiNodeFactory extends RendererFactory
{
        /** 
         Prevents a default instance of the <see cref="MapiNodeFactory"/> class from being created.
        */
        private MapiNodeFactory() { }

        /** 
         Gets the instance.
         
         @value The instance.
        */
        private static final MapiNodeFactory Instance = new MapiNodeFactory();
        public static MapiNodeFactory getInstance2() {
			return Instance;
		}

        /** 
         Creates instance of mapi plain property handler
         
         @return Instance of mapi plain property handler
        */
        @Override
        public Renderer createPlainHandler()
        {
            return new FixedHeaderPropertyParser();
        }

        /** 
         Creates instance of mapi record property handler
         
         @return Instance of mapi record property handler
        */
        @Override
        public Renderer createRecordHandler()
        {
            return new BinaryPropertyReader();
        }

        /** 
         Creates instance of mapi address property handler
         
         @return Instance of mapi address property handler
        */
        @Override
        public Renderer createAddressHandler()
        {
            return new BinaryPropertyReader();
        }

}
