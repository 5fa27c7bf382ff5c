package com.Lorlatec.controller;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts a string with a key: AES in CBC mode with a key made from the SHA-256 of
 * the key text and a random IV put before the data. The result is standard Base64, which never
 * holds "_", so callers can join results with "_". Both methods print the error and return null
 * when they fail.
 */
public class GSuiteEncyptDecrypt {

    private static final int IV_LENGTH = 16;

    private SecretKeySpec getKey(String strKey) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] key = Arrays.copyOf(sha.digest(strKey.getBytes(StandardCharsets.UTF_8)), 16);
        return new SecretKeySpec(key, "AES");
    }

    public String encrypt(String strToEncrypt, String strKey) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getKey(strKey), new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(strToEncrypt.getBytes(StandardCharsets.UTF_8));
            byte[] result = new byte[IV_LENGTH + data.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(data, 0, result, IV_LENGTH, data.length);
            return Base64.getEncoder().encodeToString(result);
        } catch (Exception ex) {
            System.out.println("Error while encrypting: " + ex.getMessage());
        }
        return null;
    }

    public String decrypt(String strToDecrypt, String strKey) {
        try {
            byte[] input = Base64.getDecoder().decode(strToDecrypt);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(strKey), new IvParameterSpec(input, 0, IV_LENGTH));
            byte[] data = cipher.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            System.out.println("Error while decrypting: " + ex.getMessage());
        }
        return null;
    }
}
