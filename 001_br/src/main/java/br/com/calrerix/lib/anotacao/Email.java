/*
 * Declares a Bean Validation constraint, kept at runtime and allowed on fields or methods, whose
 * check is delegated to ValidacaoEmail.
 */
package br.com.calrerix.lib.anotacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import br.com.calrerix.lib.email.ValidacaoEmail;

/**
 * Campo com um ou mais e-mails separados por ";", validados por ValidacaoEmail.
 */
@Constraint(validatedBy = ValidacaoEmail.class)
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Email {

	// Message reported when ValidacaoEmail rejects the value.
	String message() default "E-mail inválido";

	// groups and payload are members the Bean Validation specification requires on every
	// constraint annotation; both default to empty.
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
