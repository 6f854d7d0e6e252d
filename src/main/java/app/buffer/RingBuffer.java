/*
 * Holds a fixed set of Blocks chosen by a cursor and gathers their bytes into a 2D array in
 * reverse block order.
 */
package app.buffer;

import java.lang.reflect.Array;

final public class RingBuffer {

    public final Block[] blocks;
    /**
     * Starts at -1, so next must run before getCurrent. next never wraps, so getCurrent is valid
     * only while index is between 0 and blockCount - 1.
     */
    public int index;

    public final int blockCount;
    public final int blockSize;

    public RingBuffer( int blockNum , int blockSize ){
        this.blocks = new Block[ blockNum ];
        for( int i = 0 ; i < this.blocks.length ; ++i ){
            // Each block gets (blockSize + 4) * 17 + 1 bytes, while the blockSize field keeps
            // blockSize * 17; for a blockSize of 10 these are 239 and 170.
            this.blocks[ i ] = new Block( ( blockSize + 4 ) * 17 + 1 );
        }
        this.blockSize = blockSize * 17;
        this.blockCount = blockNum;
        this.index = -1;
    }

    public void next(){
        ++ index;
    }

    public byte[][] getBlocks(){
        return collectBlocks( 1, 1 );
    }

    public void setByte( int offset , int blockIndex , byte value ){
        this.blocks[ blockIndex ].setByte( offset , value );
    }

    public Block getCurrent(){
        return blocks[ index ];
    }

    /**
     * Each block fills newIndx consecutive rows, placed from the bottom up. With blockCount 2 and
     * newIndx 2, block 0 fills rows 3 and 2 and block 1 fills rows 1 and 0. The preallocated rows
     * of blockRepeatNum * blockSize bytes are replaced by the getBytes results.
     */
    public byte[][] collectBlocks( int blockRepeatNum , int newIndx ){
        final byte[][] bright = (byte[][]) Array.newInstance(byte.class, blockCount * newIndx, blockRepeatNum * blockSize);

        // rows are filled in reverse block order
        for(int i = 0 ; i < blockCount * newIndx ; ++i){
            final int acceeseIndex = i / newIndx;
            final int realIndex = acceeseIndex ;
            bright[( blockCount * newIndx-1 - i )] = blocks[ realIndex ].getBytes( blockRepeatNum );
        }
        return bright;
    }

}
