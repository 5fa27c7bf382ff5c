package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 The data of a stream entry of a compound file: the sector chain starting at a given sector, read from the file.
*/
class ChainStream extends MemoryStream {
    ChainStream(CompoundFile file, long firstSector, long size, boolean smallChain) {
        super((int) size);
        file.readChainInto(this, firstSector, (int) size, smallChain);
        setPosition(0);
    }
}
