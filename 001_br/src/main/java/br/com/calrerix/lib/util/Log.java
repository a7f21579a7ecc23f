/*
 * Prints timestamped console lines tagged with the calling class's simple name, method and line,
 * found by reading a fresh stack trace. The static posicao picks which stack frame counts as the
 * caller: it is 2 for a direct gerar call, inicio and fim set it to 3 so the tag points past them,
 * and the private gerar resets it to 2 after each line.
 */
package br.com.calrerix.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {

    /**
     * Frame index: in each helper's trace, 0 is that helper, 1 is public gerar, 2 is gerar's
     * caller.
     */
    private static int posicao = 2;

    private static String horaLocal() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public static void gerar(String msg) {
        String classe = classeChamador();
        String method = metodoChamador();
        int chamador = linhaChamador();
        gerar(classe, method, chamador, msg, true);
    }

    public static void gerar(Exception ex) {
        String classe = classeChamador();
        String method = metodoChamador();
        int chamador = linhaChamador();
        gerar(classe, method, chamador, "##### E R R O ##### " + ex.getMessage(), true);
    }
    

    private static String metodoChamador() {
        Throwable thr = new Throwable();
        thr.fillInStackTrace();
        StackTraceElement[] ste = thr.getStackTrace();
        return ste[posicao].getMethodName();
    }

    private static String classeChamador() {
        Throwable thr = new Throwable();
        thr.fillInStackTrace();
        StackTraceElement[] ste = thr.getStackTrace();
        String retorno = ste[posicao].getClassName();
        // Keeps only the text after the last dot, e.g. "br.com.x.Foo" becomes "Foo"; a nested
        // class keeps its "$" suffix.
        if (retorno.contains(".")){
            retorno = retorno.substring(retorno.lastIndexOf(".")+1,retorno.length());
        }
        return retorno;
    }

    private static int linhaChamador() {
        Throwable thr = new Throwable();
        thr.fillInStackTrace();
        StackTraceElement[] ste = thr.getStackTrace();
        return ste[posicao].getLineNumber();
    }

    private static void gerar(String classe, String metodo, int linha, String msg, boolean mostrar) {
        if (mostrar) {
            System.out.println(horaLocal() + " - " + classe + ":" + linha + " - " + metodo + " - " + msg);
        }
        posicao = 2;
    }

    public static void inicio() {
        posicao = 3;
        gerar("##### * * * I N I C I O * * * #####");
    }

    public static void fim() {
        posicao = 3;
        gerar("##### * * * F I M * * * #####");
    }

}
