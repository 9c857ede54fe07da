/*
 * Encrypts a string with XXTEA. encryptToBase64 encodes the text, decodes the Base64 key, packs
 * both into little-endian int arrays, runs the in-place block transform and Base64-encodes the
 * resulting bytes. The plaintext array gets an extra trailing word holding the original byte
 * length; the key array does not.
 */
package com.cn21.security;

import java.io.UnsupportedEncodingException;

/**
 * XXTEA encryption of strings; the key is given Base64 encoded and the
 * encrypted result is returned Base64 encoded.
 */
public class XxteaCipher{
		
	private byte[] encryptWithKey(byte[] data_to_enc, byte[] key){
	    if(data_to_enc==null||data_to_enc.length==0||key==null){
	        return null;
	    }
	    // The output always has four bytes per int, length word included; for example, 5 input
	    // bytes give 3 ints and 12 output bytes.
	    return this.intsToBytes(xxteaTransform(bytesToInts(data_to_enc,true),bytesToInts(key,false)),false);
	}
	
	private byte[] intsToBytes(int buff[], boolean withLength){
	   int len = buff.length << 2;
	   if (withLength) {
	   		int m = buff[buff.length-1];
	   		// With withLength set, the last word must hold a byte count between 1 and the array
	   		// size in bytes, otherwise null is returned.
	   		if (m > len || m <= 0){
	   			return null;
	   		}
	   		len = m;
	   }
	   byte bytes[] =new byte[len];
	   for(int i=0; i<len; i++)
	   {
	      bytes[i] =(byte)(((buff[i >> 2] >>> ((i & 3) << 3)) & 0xff));
	   }
	return bytes;
	}
	
	private int[] bytesToInts(byte[] bytes, boolean isEncrypt){
		
		int len;
		if ((bytes.length & 0x03) == 0) {
			len = bytes.length >>> 2;
		} else { 
			// Rounds up, so 5 bytes need 2 ints.
			len = (bytes.length >>> 2) + 1;
		}
		int buff[] =null;
		if(isEncrypt){
		   buff =new int[len+1];
		   buff[len] = bytes.length;
		}else{
		   buff =new int[len];
		}
		len = bytes.length;
		for(int i=0; i<len; i++)
		{
			// Byte i lands in int i/4 at bit offset 8*(i%4), so the first byte of each group
			// becomes the lowest byte of its int.
			buff[i >>> 2] |=(bytes[i] & 0xff) << ((i & 3) << 3);
		}
	return buff;
	}
	
	
	private int[] xxteaTransform(int[] v, int[] k) 
	{ 
		int n = v.length - 1; 
		// An array holding a single int is returned unchanged.
		if(n<1){ 
			return v; 
		} 
		// A shorter key is copied into four ints with the remaining slots zero; only k[0] to k[3]
		// are ever indexed.
		if( k.length< 4) { 
			int[] keytemp=new int[4]; 
			System.arraycopy(k, 0, keytemp, 0, k.length); 
			k=keytemp; 
		} 
		
		// The round count shrinks as the data grows: 3 words (n=2) give 6 + 52/3 = 23 rounds.
		int z=v[n], y=v[0], delta=0x9E3779B9, mx, e, num = 6 + 52/(n+1), sum=0; 
		while(num-- > 0) { 
			sum = sum + delta; 
			e=(sum >>> 2) & 3; 
			int p = 0; 
			for(; p<n; p++){ 
				y=v[p+1]; 
				mx=  (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z)); 
				z = v[p] = v[p] + mx; 
			} 
			y=v[0]; 
			// The last word wraps around, using v[0] as its neighbour.
			mx=(((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z)); 
			z = v[n] =  v[n] + mx; 
		} 
		return v; 
	}
	
	
	public String encryptToBase64(String data,String encoding,String key) throws UnsupportedEncodingException{
		if(data==null||encoding==null||key==null){
			return null;
		}
		byte[] temp = data.getBytes(encoding);
		byte[] key_bytes = Base64Codec.decode(key);
		byte[] encrypt_data = encryptWithKey(temp,key_bytes);
		String ret = Base64Codec.encode(encrypt_data);
		return ret;
	}
	
	
}
