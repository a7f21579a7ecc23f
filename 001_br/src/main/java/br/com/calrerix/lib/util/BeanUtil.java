package br.com.calrerix.lib.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * Classe com métodos estáticos utilitários ao processo de manipulação de
 * instancias.
 * 
 */
public final class BeanUtil {
    private static final ThreadLocal<Map<Object, Object>> CLONES = new ThreadLocal<Map<Object, Object>>();

    /**
     * Construtor padrão.
     */
    private BeanUtil() {

    }

    /**
     * Clona uma classe e seus subniveis até o último nó.
     * 
     * @param classe
     * @param bean
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     */
    public static <T> T cloneBean(final Class<T> classe, final T bean)
            throws InstantiationException, IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {

        Log.gerar("===>>> " + bean.getClass().getName());

        T cloneBean = classe.cast(BeanUtils.cloneBean(bean));
        Map<Object, Object> clones = new IdentityHashMap<Object, Object>();
        clones.put(bean, cloneBean);
        CLONES.set(clones);
        try {
            return classe.cast(cloneBean(cloneBean, cloneBean, bean));
        } finally {
            CLONES.remove();
        }
    }

    /*
     * Objeto que instanciara a classe clone
     */
    private static Object cloneBean(Object bean, Object cloneOriginalBean,
            Object originalBean) throws InstantiationException,
            IllegalAccessException, InvocationTargetException,
            NoSuchMethodException {

        Object cloneBean = cloneOriginalBean;
        if (bean != cloneOriginalBean) {
            cloneBean = bean.getClass().newInstance();
            CLONES.get().put(bean, cloneBean);
        }
        bean = retornarObjeto(bean);

        // Percorre todos atributos da classe
        Map<?, ?> describe = BeanUtils.describe(bean);

        for (Map.Entry<?, ?> entry : describe.entrySet()) {
            // Pegue o objeto filho.
            Object propertyValue = PropertyUtils.getProperty(bean, entry
                    .getKey().toString());

            // Continue se a propriedade for nula ou do tipo Class
            if (propertyValue == null
                    || propertyValue.getClass().isAssignableFrom(Class.class)) {
                continue;
            }

            // Continua se a propriedade não for gravável
            if (!PropertyUtils
                    .isWriteable(cloneBean, entry.getKey().toString())) {
                continue;
            }

            // Se é simples, então copie o valor usando o PropertyUtils
            if (isPrimitiveWrapper(propertyValue.getClass())
                    || propertyValue.getClass()
                            .isAssignableFrom(String.class)
                    || propertyValue.getClass().isEnum()
                    || propertyValue.getClass().isAssignableFrom(byte[].class)
                    || propertyValue.getClass().isAssignableFrom(
                            BigInteger.class)
                    || propertyValue.getClass().isAssignableFrom(
                            Timestamp.class)
                    || propertyValue.getClass().isAssignableFrom(
                            BigDecimal.class) || propertyValue instanceof Collection) {

                PropertyUtils.setProperty(cloneBean, (String) entry.getKey(),
                        propertyValue);
            } else {
                // Caso o objeto seja igual ao originalBean, troque pelo o
                // cloneOriginalBean.
                // Caso o ojeto seja outro, reutilize o clone já criado ou
                // continue na recursividade.
                if (propertyValue.equals(originalBean)) {
                    PropertyUtils.setProperty(cloneBean, (String) entry.getKey(), cloneOriginalBean);
                } else {
                    Object retorno = CLONES.get().get(propertyValue);
                    if (retorno == null) {
                        retorno = cloneBean(propertyValue, cloneOriginalBean, originalBean);
                    }
                    PropertyUtils.setProperty(cloneBean, (String) entry.getKey(), retorno);
                }
            }
        }
        return cloneBean;
    }

    /**
     * Instancia os atributos de lista cujo getter falha (por exemplo, lista
     * nula) antes de efetuar o clone.
     * 
     * @param objeto
     * @return
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private static Object retornarObjeto(final Object objeto)
            throws IllegalArgumentException, IllegalAccessException {
        if (objeto == null) {
            return objeto;
        }

        for (int i = 0; i < objeto.getClass().getDeclaredFields().length; i++) {
            // Pegar todos os atributos da classe.
            Field field = objeto.getClass().getDeclaredFields()[i];

            // Apenas atributos cujo tipo aceita uma List.
            if (field.getType().isAssignableFrom(List.class)) {
                // Se o getter falhar (inexistente ou lista nula), o atributo
                // é instanciado diretamente para evitar o nullpointexception.
                
                try {
                	Method metodo = metodoGet(objeto, field.getName());
                	Collection lista = (Collection) metodo.invoke(objeto);
                	System.out.println(lista.size());
                } catch (Exception ex) {
                	boolean campoAcessivel = true;

                    // Verifica se o campos esta esta acessivel.
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                        campoAcessivel = false;
                    }

                    try {
                    	if (field.getType() == List.class) {
                    		field.set(objeto, new ArrayList<Object>());
                    	} else if (field.getType() == Set.class) {
                    		field.set(objeto, new TreeSet<Object>());      
                    	}
                        
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!campoAcessivel) {
                        field.setAccessible(false);
                    }
                }
            }
        }
        return objeto;
    }

    /**
     * Localiza o getter público do campo informado.
     * 
     * @param objeto
     * @param campo
     * @return
     * @throws NoSuchMethodException
     * @throws SecurityException
     */
    private static Method metodoGet(final Object objeto, final String campo)
            throws NoSuchMethodException, SecurityException {
        StringBuilder strMetodo = new StringBuilder();
        strMetodo.append("get");
        strMetodo.append(Character.toUpperCase(campo.charAt(0)));
        strMetodo.append(campo.substring(1));

        return objeto.getClass().getMethod(strMetodo.toString());
    }

    private static boolean isPrimitiveWrapper(final Class<?> clazz) {
        if (clazz.isAssignableFrom(Character.class)
                || clazz.isAssignableFrom(Integer.class)
                || clazz.isAssignableFrom(Short.class)
                || clazz.isAssignableFrom(Byte.class)
                || clazz.isAssignableFrom(byte[].class)
                || clazz.isAssignableFrom(Long.class)
                || clazz.isAssignableFrom(Float.class)
                || clazz.isAssignableFrom(Double.class)
                || clazz.isAssignableFrom(Boolean.class)) {

            return true;
        }
        return false;
    }

    public static String createToStringFor(final Object obj) {
        StringBuilder sb = new StringBuilder(obj.getClass().getSimpleName()
                + ": [");
        Field fields[] = obj.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            sb.append(fields[i].getName() + ": ");
            fields[i].setAccessible(true);
            try {
            	sb.append(fields[i].get(obj) + ", ");
            } catch (IllegalArgumentException | IllegalAccessException e) {
            	sb.append(" , ");
			}
            fields[i].setAccessible(false);
        }
        String aRetornar = sb.substring(0, sb.length() - 2);
        return aRetornar + "]";
    }
}
