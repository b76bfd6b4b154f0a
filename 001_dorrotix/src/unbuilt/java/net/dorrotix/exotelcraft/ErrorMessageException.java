package net.dorrotix.exotelcraft;

public class ErrorMessageException extends Exception{

    private ApiErrorResponse description;

    public ErrorMessageException(ApiErrorResponse description){
        this.description = description;
    }

    @Override
    public String getMessage() {
        return this.description.getErrorMessage();
    }
}
