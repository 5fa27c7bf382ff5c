package com.aspose.email;

/**
 The stream that runs a conversion chain, as the chain's input and output see it: the output writes its bytes
 into it and the input tells it when it has read more data.
*/
interface TransformOptions extends OutputSettings
{
    /**
     Tells the stream that the chain has read more of its input.
    */
    void reportProgress();
}
