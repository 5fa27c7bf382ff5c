package com.aspose.email;

/**
 One step of a text conversion chain (see {@link BufferedTransform}): it moves the data of its input to its
 output a piece at a time while a {@link TransformStream} runs it.
*/
abstract class TransformTask
{
    /**
     Moves the next piece of data from the input to the output.
    */
    public abstract void updateState();

    /**
     Moves the next piece of data and tells whether all of the input has been written out.
    */
    public abstract boolean isComplete();
}
