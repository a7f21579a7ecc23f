package br.com.calrerix.lib.util;

/**
 * Classe com métodos estáticos utilitários para coleções.
 * 
 */
public class Colecao {
    /**
     * Método para adicionar itens ao Array, por padrão Array não aceita add ou
     * remove itens. É preciso criar um novo Array clonando todos os itens do
     * Array anterior e inserindo um novo item.
     * 
     * @param arrayObj
     * @param item
     * @return
     */
    public static Object[] adicionarItemArrayObjetos(final Object[] arrayObj,
            final Object item) {
        int newSize = arrayObj.length + 1;

        Object[] newItens = new Object[newSize];
        System.arraycopy(arrayObj, 0, newItens, 0, arrayObj.length);
        newItens[newSize - 1] = item;
        return newItens;
    }

    /**
     * Método para adicionar itens ao Array, por padrão Array não aceita add ou
     * remove itens. É preciso criar um novo Array clonando todos os itens do
     * Array anterior e inserindo um novo item.
     * 
     * @param arrayStr
     * @param str
     * @return
     */
    public static String[] adicionarItemArrayString(final String[] arrayStr,
            final String str) {
        int newSize = arrayStr.length + 1;

        String[] newItens = new String[newSize];
        System.arraycopy(arrayStr, 0, newItens, 0, arrayStr.length);
        newItens[newSize - 1] = str;
        return newItens;
    }
}
