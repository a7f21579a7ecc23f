/*
 * Field annotation kept at runtime, so reflection can read per-field metadata: a name, a CampoType
 * defaulting to STRING, required and unique flags, and search settings.
 */
package br.com.calrerix.lib.anotacao;

import br.com.calrerix.lib.type.CampoType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Definicao {

	String nome() default "";

	CampoType tipo() default CampoType.STRING;

	boolean obrigatorio() default false;

	boolean exclusivo() default false;
	
	boolean listaPesquisa() default false;
	
	String campoPesquisa() default "";
	
	String[] camposPesquisa() default {};
	
	String[] descricoesCamposPesquisa() default {};

}
