/*
 * Runtime field annotation holding a column title and an integer order, which defaults to 0.
 */
package br.com.calrerix.lib.anotacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefinicaoExcel {

	String titulo() default "";
	
	int ordem() default 0;
}
